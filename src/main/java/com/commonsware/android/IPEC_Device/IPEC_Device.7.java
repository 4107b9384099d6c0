package com.commonsware.android.IPEC_Device;

/**
 * Holds the settings of the general commands, indexed 0..62. The int arrays below all use that
 * index. general_command_payload and general_command_links are not created by this class, so they
 * must be assigned before ResetGeneralCommands runs.
 */
public class IPEC_Device{
int type;

/**
 * All three arrays have 63 entries, which matches the highest index 62 handled in GeneralCommand.
 * Adding a command index means growing all three arrays and the payload rows.
 */
int[] general_command_dont_send = new int[63];
int[] general_command_print_on_screen = new int[63];
int[] general_command_index_on_screen = new int[63];
/**
 * Needs at least 63 rows of at least 128 bytes each, because the reset clears [0..62][0..127].
 */
byte[][] general_command_payload;
int[] general_command_links;

int virtual_lcd_row;

/**
 * Marks every command with dont_send = 1 and clears its payload and screen fields. It also sets
 * every link to -1. If either payload or links is null, this throws before the loop can finish.
 */
public void ResetGeneralCommands(){
	int j;
	int i;
	for (i=0;i<general_command_dont_send.length;i++){
		general_command_dont_send[i] = 1;
		// The 128 is fixed rather than taken from the row length, so a shorter row throws
		// ArrayIndexOutOfBoundsException.
		for (j=0;j<128;j++) general_command_payload[i][j] = 0;
		general_command_print_on_screen[i] = 0;
		general_command_index_on_screen[i] = 0;
	}
	// The links array has its own length, which does not need to be 63.
	for (i=0;i<general_command_links.length;i++) general_command_links[i] = -1;
}

// Writes the value asked for by task (1..9) of general command index into src;
// returns false when index is not a known general command.
public boolean GeneralCommand(int index, int task, byte[] src, StringBuilder message){
	// Tasks 1 to 8 write only src[0]. Task 9 writes as many bytes as task 8 reports for the same
	// index, so src must hold at least that many bytes (4 for index 0). An unknown task writes
	// nothing but still returns true.
	boolean continues = true;
	switch (index){
	case 0:
		switch (task){
			// The int values are cast to byte, so anything above 127 wraps. For example, 200
			// becomes -56. The same applies to print_on_screen and index_on_screen in tasks 3 and
			// 4.
			case 1: src[0] = (byte) (general_command_dont_send[0]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			// The task 7 codes run up to 122, so none of them wrap when cast to byte. The ranges
			// 10..19, 20..29 and 46..53 each share a single code.
			case 7: src[0] = 18; break;
			case 8: src[0] = 4; break;
			// Writes four fixed bytes and ignores general_command_payload[0]. This matches the
			// count of 4 given by task 8.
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
			// Reports one payload byte unless type is 1. However, task 9 always writes src[0]
			// whatever type is.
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
				// Prints to standard output on every call for index 4.
				System.out.println("IPEC_Mob_Prog: GeneralCommand index_message buffer[1] "+(int) src[1]+", buffer[0] "+(int) src[0]);
				break;
		}
		break;
	case 5:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[5]); break;
			case 2: src[0] = 0; break;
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
	// Indices 10..19 share code 34. Each of them sends three bytes from its own payload row.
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
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 34; break;
			case 8: src[0] = 3; break;
			case 9: 
				src[0] = general_command_payload[index][0];
				src[1] = general_command_payload[index][1];
				src[2] = general_command_payload[index][2];
				break;
		}
		break;
	// Indices 20..29 share code 35. Each of them sends two bytes from its own payload row.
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
			// For indices 0..4, 33..45 and 59..62, tasks 3 and 4 always give 0 and never read the
			// print_on_screen or index_on_screen arrays.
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
	// Indices 46..53 share code 122. Their one-byte payload is the row number, not the stored
	// payload.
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
				// Stores the row in virtual_lcd_row as a side effect. For example, index 49 sets
				// row 3. The range is 0..7.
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
				// Indices 54..58 read the payload through literal rows, which equal index here.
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
			// Sends 0 rather than the stored payload for index 61.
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
	// An index below 0 or above 62 writes nothing and returns false. Indices with task 8 = 0 have
	// no task 9 branch, so task 9 leaves src untouched and still returns true.
	default:
		continues = false;
	}
	return continues;
	}
}
