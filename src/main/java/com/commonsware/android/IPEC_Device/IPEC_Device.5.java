package com.commonsware.android.IPEC_Device;
import com.commonsware.android.PDDetector.R;

/**
 * Holds per-command settings for the PD alarm and PD SGS device families and turns each command
 * into its bytes, one item per call. Every command has a group of fields: dont_send, busy_wait,
 * print_on_screen and index_on_screen are sent as single bytes, and iterations is sent as two.
 */
public class IPEC_Device {
    /**
     * PD alarm settings, read only by the type 2–4 branch of DetectDevice. All of them except
     * iterations are cast to a single byte when sent.
     */
    int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_dont_send          = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_busy_wait          = 0;
    /**
     * Sent by order 6 as two bytes, high then low, so the value must stay in the range 0 to 65535.
     */
    int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations         = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_print_on_screen    = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_index_on_screen    = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_dont_send             = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_busy_wait             = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_iterations            = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_print_on_screen       = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_index_on_screen       = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_dont_send           = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_busy_wait           = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_iterations          = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_print_on_screen     = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_index_on_screen     = 2;
    int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_dont_send            = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_busy_wait            = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_iterations           = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_print_on_screen      = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_index_on_screen      = 3;
    int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_dont_send                  = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_busy_wait                  = 0;
    int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_iterations                 = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_print_on_screen            = 1;
    int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_index_on_screen            = 4;

    /**
     * PD SGS settings, read only by the type 1 branch of DetectDevice. Firmware version and serial
     * number use screen indexes 0 and 1, the same as on the alarm side.
     */
    int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_dont_send            = 0;
    int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_busy_wait            = 0;
    int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_iterations           = 1;
    int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_print_on_screen      = 1;
    int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_index_on_screen      = 0;
    int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_dont_send               = 0;
    int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_busy_wait               = 0;
    int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_iterations              = 1;
    int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_print_on_screen         = 1;
    int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_index_on_screen         = 1;
    int DETECTING_DEVICE_PD_SGS_START_CONNECTION_dont_send                = 0;
    int DETECTING_DEVICE_PD_SGS_START_CONNECTION_busy_wait                = 0;
    int DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations               = 1;
    /**
     * print_on_screen is 0 for start connection. This command also has no label in DetectDevice,
     * where order 5 yields a 0 byte.
     */
    int DETECTING_DEVICE_PD_SGS_START_CONNECTION_print_on_screen          = 0;
    int DETECTING_DEVICE_PD_SGS_START_CONNECTION_index_on_screen          = 0;
    int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_dont_send             = 0;
    int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_busy_wait             = 0;
    int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_iterations            = 1;

    /**
     * Stop connection has no label in DetectDevice either, so its order 5 yields a 0 byte.
     */
    int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_dont_send                 = 0;

    // Fills test_buf (or lang_str_buf) with the item curr_order of command detecting_device
    // for the current device type; false for an unknown type or command.
    public boolean DetectDevice(int detecting_device,
                                int curr_order,
                                byte[] test_buf,
                                StringBuilder lang_str_buf)
            {
        // Each call produces one item of a command, chosen by curr_order. Orders 1–4 are the
        // settings bytes, 5 is the label, 6 is the iteration count, 7 the command byte, 8 the data
        // length and 9 the data bytes. Single-byte items are written to test_buf[0]. Order 6 needs
        // two entries, and order 9 needs as many as the data length says. A curr_order the chosen
        // command does not handle writes nothing but still returns true. For example, order 9 on a
        // command with data length 0 does this.
        switch (type) {
            // Types 2, 3 and 4 fall through to one shared table, so any change below applies to
            // all three. The detecting_device numbers 0–4 here do not mean the same commands as
            // the SGS numbers.
            case 2: // PD alarm devices
            case 3:
            case 4:
                switch (detecting_device) {
                    case 0: // firmware version
                        switch (curr_order) {
                            // Orders 1–4 copy the command's settings fields into test_buf[0]. The
                            // cast keeps only the low eight bits, so these fields must stay within
                            // a byte.
                            case 1: // dont_send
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
                                // The label is appended, not assigned, so lang_str_buf keeps what
                                // it already held. To get only this label the caller must empty it
                                // first. lang_str_buf is touched only on order 5 of commands that
                                // have a label, and never on any other call.
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_fw_version_lang_string));
                                break;
                            case 6: // iterations
                                // Iterations go out as two bytes, high byte first: value / 256,
                                // then value % 256. With 1 this gives 0x00, 0x01. With 300 it
                                // gives 0x01, 0x2C. Only 0 to 65535 fit in the two bytes, and
                                // test_buf must have room for at least two entries on this order.
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations % 256);
                                break;
                            // Firmware version is 0x10 and serial number is 0x11 for both device
                            // families. Neither sends data.
                            case 7: // command byte
                                test_buf[0] = (byte)0x10;
                                break;
                            // With a data length of 0, order 9 is not handled for this command and
                            // writes nothing.
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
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
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            // Alarm mains frequency, operating mode and language all use command
                            // byte 0x23 with two data bytes. Only these data bytes differ between
                            // them: 0x00 0x00, 0x00 0x14 and 0x00 0x03. The data length 0x02 set
                            // in order 8 matches the two bytes written here.
                            case 9: // data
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
                                test_buf[1] = 0x03;
                                break;
                        }
                        break;
                    // An unknown command number for the alarm types returns false before anything
                    // is written.
                    default:
                        return false;
                }
            break;
            // For the SGS device detecting_device runs from 0 to 13. A number does not mean the
            // same command as in the alarm table: for example, 2 is mains frequency there but
            // start connection here.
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
                            // Commands without a label write 0 into test_buf[0] instead of
                            // appending to lang_str_buf. For them order 5 yields a byte, not text,
                            // and lang_str_buf stays as it was.
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x12;
                                break;
                            case 8: // data length
                                // This must equal the number of bytes that order 9 writes below
                                // (four). test_buf needs four entries for that item, so changing
                                // the data means changing this length with it.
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
                                // SGS mains frequency has its own command byte 0x1E and no data.
                                // The alarm types instead use 0x23 with data 0x00 0x00. Since the
                                // length is 0, order 9 writes nothing for this command.
                                test_buf[0] = (byte)0x1E;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;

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
                                test_buf[0] = (byte)0x20;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    // Exit test mode uses number 13 although it sits next to enter test mode (5).
                    // Only the case number matters, not where it appears in the switch.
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
                                test_buf[0] = (byte)0x30;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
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
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            // Calibration day, month and year, the two mV-to-pC factors and the
                            // old location factor all share command 0x23 with length 2. Only the
                            // second data byte differs: 0x27, 0x28, 0x29, 0x32, 0x33 and 0x02. The
                            // first data byte is 0x00 in every one of them.
                            case 9: // data
                                test_buf[0] = (byte)0x00;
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
                                test_buf[1] = (byte)0x29;
                                break;
                        }
                        break;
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
                                test_buf[1] = (byte)0x33;
                                break;
                        }
                        break;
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
                                test_buf[1] = (byte)0x02;
                                break;
                        }
                        break;
                    // An unknown command number for the SGS type returns false before anything is
                    // written.
                    default:
                        return false;
                }
                break;

            // Any type other than 1 to 4 returns false and leaves both test_buf and lang_str_buf
            // untouched.
            default:
                return false;
        }

        // True only means the type and command number were known. It does not show that curr_order
        // matched an item or that test_buf was written.
        return true;
    }
}
