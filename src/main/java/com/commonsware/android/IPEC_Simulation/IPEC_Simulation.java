/*
 * Simulates the device end of a byte link: a request frame goes in through write(), which copies
 * it into buffer_in and runs interpreter(), and read() then copies out the response that
 * interpreter() left in buffer_out and lenght_out. A request carries its command at byte 10 and
 * arguments at bytes 11 to 13. Each response has a fixed 8-byte header, a two-byte big-endian
 * count of data bytes plus terminator at bytes 8 and 9, the echoed command at byte 10, then the
 * data and a zero terminator. setType() picks the simulated variant and serial from a name.
 * Counters kept between calls make successive graphic, PRPD and read-data replies change over
 * time.
 */
package com.commonsware.android.IPEC_Simulation;

import android.content.Context;

/**
 * The BT device communicate with the mobile application sending/receiving the same cmd/data of the real IPEC
 */
public class IPEC_Simulation {

	/**
	 * Variant codes that setType() derives from the name. The variant changes the firmware text
	 * (0x10), the PRPD length (0x17) and the lookup values (0x23).
	 */
	public static final int IPEC_SIMULATION_TYPE_NONE = 0;
	public static final int IPEC_SIMULATION_TYPE_PD_SGS = 1;
	public static final int IPEC_SIMULATION_TYPE_PD_ALARM = 2;
	public static final int IPEC_SIMULATION_TYPE_PD_KEPCO = 3;

	/**
	 * PRPD shapes. Commands 0x14, 0x15, 0x2E and 0x2F select one, and 0x17 uses it to place peaks.
	 * NONE yields an all-zero PRPD row.
	 */
	public static final int IPEC_SIMULATION_PRPD_NONE = 0;
	public static final int IPEC_SIMULATION_PRPD_TEV = 1;
	public static final int IPEC_SIMULATION_PRPD_AE = 2;
	public static final int IPEC_SIMULATION_PRPD_UHF = 3;
	public static final int IPEC_SIMULATION_PRPD_HFCT = 4;

	/**
	 * Both buffers cap every frame at 512 bytes. The largest response is a PRPD row of 12 +
	 * resolution bytes.
	 */
	byte[] buffer_in = new byte[512];
	byte[] buffer_out = new byte[512];
	/**
	 * lenght_in is stored, but interpreter() always reads offsets 10 to 13. A request shorter than
	 * 14 bytes therefore sees bytes left over from an earlier write.
	 */
	int lenght_in = 0;
	int lenght_out = 0;
	boolean have_to_respond = false;
	/**
	 * These five values are the starting points of the cycles advanced by command 0x4B.
	 */
	int bt_comm_last_tev_human_val = 0;
	int bt_comm_last_ae_human_val = -6;
	int bt_comm_last_bat_percent = 100;
	int bt_comm_last_tev_cycle = 0;
	int bt_comm_last_ae_cycle = 0;
	int bt_comm_last_incremental_index = 0;
	/**
	 * Counts 0x7A replies, and modulo 8 it picks where the 16-byte block sits in the 128-byte row.
	 */
	int virtual_graphic_display_row_index = 0;
	int prpd_type = 0;
	/**
	 * The constructor overwrites this value, and afterwards only command 0x16 changes it.
	 */
	int prpd_resolution = 256;
	/**
	 * Counts 0x17 replies. Every 90 replies it raises the multiplier in rand_bias.
	 */
	int simulation_incremental_index = 0;

	String name = "";
	String sn = "";
	int type = 0;
	/**
	 * Stays false until setType() matches a known name pattern.
	 */
	boolean enabled;

	private Context ctx;

	/**
	 * The resolution is stored without the 256/128/64/32 check that command 0x16 applies. A PRPD
	 * reply writes resolution + 12 bytes, so values above 500 overrun buffer_out.
	 */
	public IPEC_Simulation(final Context ctx, final int resolution) {
		this.ctx = ctx;

		this.enabled = false;
		for ( int zz = 0; zz < 512; zz++ ) {
			buffer_in[zz] = 0; // clear buffers
			buffer_out[zz] = 0;
		}
		lenght_in = 0;
		lenght_out = 0;
		prpd_type = IPEC_Simulation.IPEC_SIMULATION_PRPD_NONE;
		prpd_resolution = resolution;
		have_to_respond = false;
	}

	public void setType(final String name) {
		this.name = name;
		// The checks run in order, so a name containing both "SG" and "PDA" becomes PD_SGS. A null
		// name throws NullPointerException here.
		if ( name.contains( "PDD" ) || name.contains( "SG" ) ) {
			System.out.println( "IPEC_Mob_Prog: IPEC_Simulation PD-SGS (IPEC)" );
			type = IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_SGS;
			enabled = true;
		} else if ( name.contains( "SON" ) ) {
			System.out.println( "IPEC_Mob_Prog: IPEC_Simulation PD-SGS (IRISS)" );
			type = IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_SGS;
			enabled = true;
		} else if ( name.contains( "PDA" ) ) {
			System.out.println( "IPEC_Mob_Prog: IPEC_Simulation PD-ALARM" );
			type = IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_ALARM;
			enabled = true;
		} else if ( name.contains( "PDK" ) ) {
			System.out.println( "IPEC_Mob_Prog: IPEC_Simulation PD-KEPCO" );
			type = IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_KEPCO;
			enabled = true;
		} else {
			type = IPEC_Simulation.IPEC_SIMULATION_TYPE_NONE;
			enabled = false;
		}
		// The serial is the second underscore-separated field: "PDA_1234_X" gives sn "1234", and a
		// name with no underscore gives "".
		final String[] np = name.split( "_" );
		if ( np != null ) {
			if ( np.length >= 2 ) {
				final String sn_temp = np[1];
				if ( sn_temp != null ) {
					sn = sn_temp;
				} else {
					sn = "";
				}
			} else {
				sn = "";
			}
		} else {
			sn = "";
		}

	}

	public int getType() {
		return type;
	}

	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * out must hold at least lenght_in bytes and lenght_in must not exceed 512, or the copy
	 * throws. The reply is built immediately, so each write replaces the previous response.
	 */
	public void write(final byte[] out, final int lenght_in) {
		for ( int zz = 0; zz < lenght_in; zz++ ) {
			this.buffer_in[zz] = out[zz];
		}
		this.lenght_in = lenght_in;
		have_to_respond = true;
		interpreter();
	}

	/**
	 * Returns the last built response again if called twice. Before any write it copies nothing
	 * and returns 0. in must hold lenght_out bytes.
	 */
	public int read(final byte[] in) {
		for ( int zz = 0; zz < lenght_out; zz++ ) {
			in[zz] = buffer_out[zz];
		}
		have_to_respond = false;
		return lenght_out;
	}

	/**
	 * Command 0x7A is handled before the switch. Every other command either matches a case or
	 * falls to the FAILED reply.
	 */
	public void interpreter() {
		final byte cmd = buffer_in[10];
		final byte data1 = buffer_in[11];
		final byte data2 = buffer_in[12];
		final byte data3 = buffer_in[13];
		// The same eight header bytes start every response, whatever the command.
		buffer_out[0] = (byte) 0xFF;
		buffer_out[1] = (byte) 0x01;
		buffer_out[2] = (byte) 0x00;
		buffer_out[3] = (byte) 0x01;
		buffer_out[4] = (byte) 0x11;
		buffer_out[5] = (byte) 0x22;
		buffer_out[6] = (byte) 0x33;
		buffer_out[7] = (byte) 0x44;
		if ( cmd == (byte) 0x7A ) { // 122 cmd
			// virtual graphic display: one diagonal block per call, moving row by row
			final int cloud_offset = ( virtual_graphic_display_row_index % 8 ) * 16;
			final int lenght_data = 128;
			buffer_out[8] = (byte) 0x00;
			// 128 data bytes + 1 terminator = 129. Since + binds tighter than &, this is (129) &
			// 0xFF.
			buffer_out[9] = (byte) ( lenght_data + 1 & 0xFF );
			buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
			int index = 0;
			for ( index = 0; index < lenght_data; index++ ) {
				if ( index == cloud_offset ) {
					buffer_out[index + 11] = (byte) 0xFF; // top_line
					buffer_out[index + 11 + 1] = (byte) 0xFF;
					buffer_out[index + 11 + 2] = (byte) 0xFE;
					buffer_out[index + 11 + 3] = (byte) 0xFE;
					buffer_out[index + 11 + 4] = (byte) 0xFC;
					buffer_out[index + 11 + 5] = (byte) 0xFC;
					buffer_out[index + 11 + 6] = (byte) 0xF8;
					buffer_out[index + 11 + 7] = (byte) 0xF8;
					buffer_out[index + 11 + 8] = (byte) 0xF0;
					buffer_out[index + 11 + 9] = (byte) 0xF0;
					buffer_out[index + 11 + 10] = (byte) 0xE0;
					buffer_out[index + 11 + 11] = (byte) 0xE0;
					buffer_out[index + 11 + 12] = (byte) 0xC0;
					buffer_out[index + 11 + 13] = (byte) 0xC0;
					buffer_out[index + 11 + 14] = (byte) 0x80;
					buffer_out[index + 11 + 15] = (byte) 0x80;

					// Together with the loop's own ++, this moves index past all 16 block bytes,
					// so the loop still ends at exactly 128.
					index = index + 15;
				} else {
					buffer_out[index + 11] = (byte) 0x00; // other lines
				}
			}
			// After the loop index is 128, so the terminator lands at 139 and lenght_out becomes
			// 140.
			buffer_out[index + 11] = (byte) 0x00;

			lenght_out = index + 12;
			virtual_graphic_display_row_index++;
		} else { // cmd
			switch (cmd) {
				// Five version characters + terminator = 6. PD_SGS gets one version string, and
				// every other variant, NONE included, gets the other.
				case 0x10: // firmware version
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x06;
					buffer_out[10] = (byte) ( cmd & 0xFF );
					if ( type == IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_SGS ) {
						buffer_out[11] = 0x76; // v
						buffer_out[12] = 0x31; // 1
						buffer_out[13] = 0x2E; // .
						buffer_out[14] = 0x30; // 0
						buffer_out[15] = 0x37; // 7
					} else {
						buffer_out[11] = 0x76; // v
						buffer_out[12] = 0x32; // 2
						buffer_out[13] = 0x2E; // .
						buffer_out[14] = 0x36; // 6
						buffer_out[15] = 0x30; // 0
					}
					buffer_out[16] = 0x00; // terminator
					lenght_out = 17;
					break;
				case 0x11: // device SN
					// For sn "1234", bytes 11 to 14 hold the text, the terminator is at 15, byte 9
					// is 5 and lenght_out is 16. 12 + sn length must not exceed 512.
					final byte[] response_sn = this.sn.getBytes();
					for ( int zz = 0; zz < response_sn.length; zz++ ) {
						buffer_out[11 + zz] = response_sn[zz];
					}
					final int response_length = response_sn.length;
					buffer_out[8] = 0x00;
					buffer_out[9] = (byte) ( response_length + 1 & 0xFF );
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11 + response_length] = 0x00; // terminator
					lenght_out = 12 + response_length;
					break;
				case 0x12:
				case 0x13:
				case 0x16: // Resolution
				case 0x18:
				case 0x19:
				case 0x1A:
				case 0x1B:
					// Only 0x16 changes state here. The other commands in this group just answer
					// "OK".
					if ( cmd == 0x16 ) {
						// The bytes are signed, so 0x00,0x80 gives 0*256 + (-128) = -128, which
						// the next line maps to 128. 0x01,0x00 gives 256, and 0x00,0x40 gives 64.
						// Any value other than the four accepted ones falls back to 256.
						int resolution = buffer_in[11] * 256 + buffer_in[12];
						if ( resolution == -128 ) {
							resolution = 128;
						}
						System.out.println( "IPEC_Mob_Prog: =================== Simulation resolution " + resolution );
						if ( resolution == 256 || resolution == 128 || resolution == 64 || resolution == 32 ) {
							this.prpd_resolution = resolution;
						} else {
							this.prpd_resolution = 256;
						}
					}
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case 0x14: // PRPD type
				case 0x15:
					if ( cmd == 0x14 ) {
						this.prpd_type = IPEC_SIMULATION_PRPD_TEV;
						System.out.println( "IPEC_Mob_Prog: =================== Simulation interpreter IPEC_SIMULATION_PRPD_TEV" );
					} else if ( cmd == 0x15 ) {
						this.prpd_type = IPEC_SIMULATION_PRPD_AE;
						System.out.println( "IPEC_Mob_Prog: =================== Simulation interpreter IPEC_SIMULATION_PRPD_AE" );
					}
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case 0x17: // PRPD data
					int lenght_data;
					// With the SGS, ALARM or KEPCO variant the row length is prpd_resolution. A
					// length of 256 is encoded as 0x01,0x01 (257), and a smaller length n as
					// 0x00,n+1, for example 128 → 129 (0x81).
					if ( this.type == IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_ALARM
							|| this.type == IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_KEPCO ) {
						lenght_data = this.prpd_resolution;
						if ( lenght_data == 256 ) {
							buffer_out[8] = 0x01;
							buffer_out[9] = 0x01;
						} else {
							buffer_out[8] = 0x00;
							buffer_out[9] = (byte) ( lenght_data + 1 );
						}
					} else if ( this.type == IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_SGS ) {
						lenght_data = this.prpd_resolution;
						if ( lenght_data == 256 ) {
							buffer_out[8] = 0x01;
							buffer_out[9] = 0x01;
						} else {
							buffer_out[8] = 0x00;
							buffer_out[9] = (byte) ( lenght_data + 1 );
						}
					} else {
						// Variant NONE always sends a 256-byte row, whatever the resolution.
						buffer_out[8] = 0x01;
						buffer_out[9] = 0x01;
						lenght_data = 256;
					}
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					// Switch cases share one scope, so the index and lenght_data declared here are
					// the same variables that later cases reuse. Each later case assigns them
					// before use.
					int index = 0;
					// The first factor is 0 to 4. The second is (calls / 90) % 7, which is 0 to 6.
					// For the first 90 calls the bias is 0. At call 200 the multiplier is 200/90 =
					// 2, so the bias is one of 0, 2, 4, 6 or 8.
					final int rand_bias = (int) ( Math.random() * 5 )
							* ( this.simulation_incremental_index / 90 % 7 );
					if ( this.prpd_type == IPEC_Simulation.IPEC_SIMULATION_PRPD_TEV ) {
						// A single peak cell sits at n/4 − w and another at 3n/4 − w, with w from
						// 0 to 7. For n = 256 and w = 3 the peaks are at 61 and 189, each bias +
						// 0..19, and the other cells hold 0..9.
						final int rand_width = (int) ( Math.random() * 8 );
						for ( index = 0; index < lenght_data; index++ ) {
							if ( index == ( lenght_data * 1 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 3 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else {
								buffer_out[index + 11] = (byte) ( (int) ( 0 + ( Math.random() * 10 ) ) & (byte) 0xFF );
							}
						}
					} else if ( this.prpd_type == IPEC_Simulation.IPEC_SIMULATION_PRPD_AE ) {
						// Two bands of width 2w+1 (w up to 23) surround n/4 and 3n/4, and the
						// first band is tested first. For n = 32 and w = 23 the first band spans
						// −15..31 and covers the whole row.
						final int rand_width = (int) ( Math.random() * 24 );
						for ( index = 0; index < lenght_data; index++ ) {
							if ( index >= ( lenght_data * 1 / 4 - rand_width )
									&& index <= ( lenght_data * 1 / 4 + rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else if ( index >= ( lenght_data * 3 / 4 - rand_width )
									&& index <= ( lenght_data * 3 / 4 + rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else {
								// Outside the bands the noise floor is 0..4 plus the bias, so it
								// rises with the call count, unlike the TEV floor.
								buffer_out[index + 11] = (byte) ( (int) ( 0 + ( Math.random() * 5 ) + rand_bias ) & (byte) 0xFF );
							}
						}
					} else if ( this.prpd_type == IPEC_Simulation.IPEC_SIMULATION_PRPD_UHF ) {
						// Peaks sit at n/4, n/2, 3n/4 and n, each minus w (0 to 11). When w is 0
						// the last position equals n, which the loop never reaches, so only three
						// peaks appear.
						final int rand_width = (int) ( Math.random() * 12 );
						for ( index = 0; index < lenght_data; index++ ) {
							if ( index == ( lenght_data * 1 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 2 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 10 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 3 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 4 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( 0 + ( Math.random() * 10 ) + rand_bias ) & (byte) 0xFF );
							} else {
								buffer_out[index + 11] = (byte) ( (int) ( 0 + ( Math.random() * 10 ) ) & (byte) 0xFF );
							}
						}
					} else if ( this.prpd_type == IPEC_Simulation.IPEC_SIMULATION_PRPD_HFCT ) {
						// Same positions as UHF. Peaks one and three get a 0..9 random part and
						// peaks two and four a 0..19 random part, each plus the bias.
						final int rand_width = (int) ( Math.random() * 12 );
						for ( index = 0; index < lenght_data; index++ ) {
							if ( index == ( lenght_data * 1 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 10 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 2 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 3 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 10 ) ) & (byte) 0xFF );
							} else if ( index == ( lenght_data * 4 / 4 - rand_width ) ) {
								buffer_out[index + 11] = (byte) ( (int) ( rand_bias + ( Math.random() * 20 ) ) & (byte) 0xFF );
							} else {
								buffer_out[index + 11] = (byte) ( (int) ( 0 + ( Math.random() * 10 ) ) & (byte) 0xFF );
							}
						}
					} else {
						for ( index = 0; index < lenght_data; index++ ) {
							buffer_out[index + 11] = (byte) 0x00;
						}
					}
					// index equals lenght_data here, so the terminator follows the last cell and
					// the frame length is 12 + lenght_data.
					buffer_out[index + 11] = 0x00; // terminator
					lenght_out = 11 + lenght_data + 1;
					this.simulation_incremental_index++;
					break;
				case 0x1C:
				case 0x1D:
					// One data byte + terminator gives length 2.
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x02;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x0A;
					buffer_out[12] = 0x00; // terminator
					lenght_out = 13;
					break;
				case 0x1E:
					buffer_out[8] = 0x00;
					// "50 Hz" is five characters, plus the terminator gives the length of 6.
					buffer_out[9] = 0x06;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x35; // 5
					buffer_out[12] = 0x30; // 0
					buffer_out[13] = 0x20; // space
					buffer_out[14] = 0x48; // H
					buffer_out[15] = 0x7A; // z
					buffer_out[16] = 0x00; // terminator
					lenght_out = 17;
					break;
				case ( 0x20 ):
				case ( 0x21 ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x22 ): // write_eeprom
					// The bytes are made unsigned before combining: data1 0x01 and data2 0xF4
					// (−12) give 1*256 + 244 = 500. The address and value are only logged, and the
					// reply is "OK".
					final int address = ( data1 < 0 ? data1 + 256 : data1 ) * 256
							+ ( data2 < 0 ? data2 + 256 : data2 );
					final int value = data3 < 0 ? data3 + 256 : data3;
					System.out.println( "IPEC_Mob_Prog: =================== Simulation interpreter WRITE_BYTE_TO_EEPROM: address " + address
							+ ", value " + value );
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x23 ): // single byte value selected by data2
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x02;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					if ( this.type == IPEC_Simulation.IPEC_SIMULATION_TYPE_PD_SGS ) {
						// data2 is request byte 12 as a signed byte, so only values 0 to 127 can
						// match these cases. Any variant other than PD_SGS gets 0.
						switch (data2) {
							case 2:
								buffer_out[11] = 15;
								break;
							case 50:
								buffer_out[11] = 10;
								break;
							case 51:
								buffer_out[11] = 0x00;
								break;
							case 39:
								buffer_out[11] = 1;
								break;
							case 40:
								buffer_out[11] = 3;
								break;
							case 41:
								buffer_out[11] = 22;
								break;
							default:
								buffer_out[11] = 0x00;
								break;
						}
					} else {
						buffer_out[11] = 0x00;
					}
					buffer_out[12] = 0x00; // terminator
					lenght_out = 13;
					break;
				case ( 0x25 ):
				case ( 0x26 ):
				case ( 0x27 ):
				case ( 0x28 ):
				case ( 0x29 ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x2C ):
				case ( 0x2D ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x2E ):
				case ( 0x2F ):
					if ( cmd == 0x2E ) {
						this.prpd_type = IPEC_Simulation.IPEC_SIMULATION_PRPD_UHF;
						System.out.println( "IPEC_Mob_Prog: =================== Simulation interpreter IPEC_SIMULATION_PRPD_UHF" );
					} else if ( cmd == 0x2F ) {
						this.prpd_type = IPEC_Simulation.IPEC_SIMULATION_PRPD_HFCT;
						System.out.println( "IPEC_Mob_Prog: =================== Simulation interpreter IPEC_SIMULATION_PRPD_HFCT" );
					}
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x4B ): // read data
					String ans = "";
					// The fields are joined with '@' in this order: TEV, AE, a constant 0 (the
					// cast of random*1 is always 0), TEV cycle, battery, TEV cycle again, AE
					// cycle, then randoms in 0..1, 0..1 and 0..6. The first reply is
					// "0@-6@0@0@100@0@0@" followed by the three randoms.
					ans = this.bt_comm_last_tev_human_val + "@";
					ans += this.bt_comm_last_ae_human_val + "@";
					ans += (int) ( Math.random() * 1 ) + "@";
					ans += this.bt_comm_last_tev_cycle + "@";
					ans += this.bt_comm_last_bat_percent + "@";
					ans += this.bt_comm_last_tev_cycle + "@";
					ans += this.bt_comm_last_ae_cycle + "@";
					ans += (int) ( Math.random() * 2 ) + "@";
					ans += (int) ( Math.random() * 2 ) + "@";
					ans += (int) ( Math.random() * 7 );
					// The pre-increment makes the 8th, 16th and later calls advance the values,
					// after this reply's text is already built. Each value wraps: TEV 0 to 60, AE
					// −6 to 60, battery 100 down to 20, and the cycles 0, 2, …, 60.
					if ( ( ++this.bt_comm_last_incremental_index % 8 ) == 0 ) {
						if ( this.bt_comm_last_tev_human_val < 60 ) {
							this.bt_comm_last_tev_human_val++;
						} else {
							this.bt_comm_last_tev_human_val = 0;
						}
						if ( this.bt_comm_last_ae_human_val < 60 ) {
							this.bt_comm_last_ae_human_val++;
						} else {
							this.bt_comm_last_ae_human_val = -6;
						}
						if ( this.bt_comm_last_bat_percent > 20 ) {
							this.bt_comm_last_bat_percent--;
						} else {
							this.bt_comm_last_bat_percent = 100;
						}
						if ( this.bt_comm_last_tev_cycle < 60 ) {
							this.bt_comm_last_tev_cycle += 2;
						} else {
							this.bt_comm_last_tev_cycle = 0;
						}
						if ( this.bt_comm_last_ae_cycle < 60 ) {
							this.bt_comm_last_ae_cycle += 2;
						} else {
							this.bt_comm_last_ae_cycle = 0;
						}
					}
					// Every character is an ASCII digit, '-' or '@', so the character count equals
					// the byte count in the usual charsets.
					final int pd_data_string_size = ans.length();
					final byte[] pd_data_string = ans.getBytes();
					buffer_out[8] = 0x00;
					buffer_out[9] = (byte) ( pd_data_string_size + 1 & 0xFF );
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					for ( index = 0; index < pd_data_string_size; index++ ) {
						buffer_out[11 + index] = pd_data_string[index];
					}
					buffer_out[11 + pd_data_string_size] = 0x00; // terminator
					lenght_out = 12 + pd_data_string_size;
					break;
				case ( 0x4C ):
				case ( 0x4D ):
				case ( 0x4E ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x4F ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x21;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					// 32 data bytes with the values 32 to 63, then the terminator at 43, give
					// length 0x21 (33).
					for ( index = 0; index < 32; index++ ) {
						buffer_out[11 + index] = (byte) ( (int) ( 32 + index ) & (byte) 0xFF );
					}
					buffer_out[43] = (byte) 0x00; // terminator
					lenght_out = 44;
					break;
				case ( 0x50 ):
				case ( 0x51 ):
				case ( 0x52 ):
				case ( 0x53 ):
				case ( 0x54 ):
				case ( 0x56 ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x03;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x4F; // O
					buffer_out[12] = 0x4B; // K
					buffer_out[13] = 0x00; // terminator
					lenght_out = 14;
					break;
				case ( 0x55 ):
					buffer_out[8] = 0x00;
					buffer_out[9] = 0x02;
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					// One data byte 0x01 + terminator gives length 2.
					buffer_out[11] = 0x01;
					buffer_out[12] = 0x00;
					lenght_out = 13;
					break;
				// Any command without a case, for example 0x1F, 0x24, 0x2A or 0x2B, gets "FAILED":
				// six characters + terminator = 7.
				default: // ERROR answers
					buffer_out[8] = 0x00;
					buffer_out[9] = 7; // data lenght
					buffer_out[10] = (byte) ( cmd & (byte) 0xFF );
					buffer_out[11] = 0x46; // F
					buffer_out[12] = 0x41; // A
					buffer_out[13] = 0x49; // I
					buffer_out[14] = 0x4C; // L
					buffer_out[15] = 0x45; // E
					buffer_out[16] = 0x44; // D
					buffer_out[17] = 0x00; // termination
					lenght_out = 18;
					break;
			}
		}
	}
}
