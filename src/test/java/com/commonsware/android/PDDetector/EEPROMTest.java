/*
 * Drives the detector app under Robolectric through its memory-map screens: reading the demo
 * device's map, showing it as a table, writing changed settings back, and saving, reloading and
 * deleting map files. Other tests build map files and maps by hand to check charts, PRPD bitmaps,
 * the read pass and how wide fields are written. Small static helpers read table cells and the
 * latest toast, write records and big-endian timestamps into a byte array, read chart values and
 * collect the addresses a map has flagged for writing. Each test gets its own activity from
 * TestApp, and the first also runs a web server that its finally block stops.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.commonsware.android.IPEC_EEPROM_Map.IPEC_EEPROM_Map;
import com.commonsware.android.stubs.WebServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EEPROMTest
{
	/**
	 * Reads the value column of the table row for one address. The row's view id is the map's
	 * starting id plus the address, so this only works while the preview settings table is on
	 * screen; otherwise findViewById returns null and the call fails.
	 */
	static String cell(PDDetector a, int address)
	{
		return ((TextView) a.findViewById(IPEC_EEPROM_Map.EEPROM_MAP_VALUE_STARTING_ID + address)).getText().toString();
	}

	static String toast()
	{
		// Returns the latest toast text, or an empty string if no toast has been shown, so the
		// waitFor conditions can compare with equals without a null check.
		CharSequence t = ShadowToast.getTextOfLatestToast();
		return t == null ? "" : t.toString();
	}

	@Test
	public void demoMapIsReadShownWrittenBackSavedAndLoadedAgain() throws Exception
	{
		// The server holds the account used to sign in. It is stopped in the finally block so that
		// a failed assertion does not leave it running.
		WebServer server = WebServer.start(0, 0, "a@b.c", "Passw0rd+", "administrator", "admin");
		// The real System.out is kept so it can be put back after the write log is captured, and
		// again in finally if an assertion fails while output is redirected.
		PrintStream out = System.out;
		try {
			PDDetector a = TestApp.signInOn(server, "service", "123456");
			// Effectively final copy of the activity, for the lambdas passed to waitFor.
			final PDDetector app = a;
			TestApp.connectDemoDetector(a, R.layout.device_service_scanner_app);
			TestApp.click(a, R.id.input_button_back);

			// read: 64 bytes of the PD-SGS, each with 0x23, into the map; the map is saved in Ipec/maps
			TestApp.click(a, R.id.input_button_get_eeprom_map);
			assertEquals(R.layout.eeprom_maps_loading, a.current_layout);
			// The first press only switches to the loading screen, and the second press starts the
			// read. The read finishes asynchronously, so the status text is polled until it shows
			// the acquired message.
			TestApp.click(a, R.id.input_button_get_eeprom_map);
			final String acquired = a.getString(R.string.eeprom_map_has_been_acquired_lang_string);
			TestApp.waitFor(() -> app.getViewText(R.id.read_eeprom_map_status1).equals(acquired));
			assertEquals("100%", a.getViewText(R.id.read_eeprom_map_status2));
			String[] files = new File(a.getExternalFilesDir(null), "Ipec/maps").list();
			// Exactly one file is expected. Its name starts with the device number and type,
			// followed by a part this test does not fix.
			assertEquals(1, files.length);
			assertTrue(files[0], files[0].startsWith("EEPROM_Map_12345678_PD-SGS_"));
			assertEquals(files[0], a.getViewText(R.id.eeprom_map1));

			// the table holds the simulator's answers, one row per address
			TestApp.click(a, R.id.input_button_see_eeprom_map);
			TestApp.click(a, R.id.input_button_eeprom_map_preview_settings);
			// One table row per address of the 64-byte map.
			assertEquals(64, ((TableLayout) a.findViewById(R.id.eeprom_map_settings_screen)).getChildCount());
			assertEquals("15", cell(a, 2));
			assertEquals("1", cell(a, 39));
			assertEquals("3", cell(a, 40));
			assertEquals("22", cell(a, 41));
			assertEquals("10", cell(a, 50));
			assertEquals("0", cell(a, 27));

			// PD-SGS settings: a changed threshold goes back with 0x22, byte by byte, each acknowledged
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_pd_sgs_calibration_date_setup);
			assertEquals("01/03/22", a.getViewText(R.id.input_text_last_calibration_date));
			assertEquals("0", a.getViewText(R.id.input_text_minimum_tev_threshold));
			TestApp.type(a, R.id.input_text_minimum_tev_threshold, "300");
			// The app prints each write command to standard output. Output goes to an autoflushing
			// buffer until the send is acknowledged, and is then restored.
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			System.setOut(new PrintStream(log, true));
			TestApp.click(a, R.id.input_button_send_pd_sgs_last_calibration_date);
			final String sent = a.getString(R.string.data_has_been_sent_stored_please_re_enter_this_page_lang_string);
			TestApp.waitFor(() -> toast().equals(sent));
			System.setOut(out);
			List<String> writes = new ArrayList<String>();
			// Keeps only the write lines and cuts each one down to its address-and-value part, so
			// the comparison ignores any prefix the log adds.
			for (String line : log.toString().split("\n"))
				if (line.contains("WRITE_BYTE_TO_EEPROM"))
					writes.add(line.substring(line.indexOf("address")));
			// The threshold 300 goes out as two bytes, high byte first: 300 = 1 × 256 + 44, so
			// address 27 gets 1 and address 28 gets 44. No other address is written.
			assertEquals(List.of("address 27, value 1", "address 28, value 44"), writes);
			assertEquals("OK", a.reply);
			// The map in memory now holds the low byte at 28, matching what the device
			// acknowledged.
			assertEquals(44, a.EEPROM_Map.GetValueFromEEPROM(28));
			// the map keeps the sent value as its saved copy: nothing to send again
			assertEquals("300", a.getViewText(R.id.input_text_minimum_tev_threshold));
			TestApp.click(a, R.id.input_button_send_pd_sgs_last_calibration_date);
			assertEquals(a.getString(R.string.no_change_done_lang_string), toast());
			// AE thresholds above 127 show as stored, not as signed bytes; a cleared date leaves them to go
			TestApp.type(a, R.id.input_text_minimum_ae_threshold, "200");
			TestApp.type(a, R.id.input_text_gap_ae_threshold, "200");
			TestApp.type(a, R.id.input_text_last_calibration_date, "");
			TestApp.click(a, R.id.input_button_send_pd_sgs_last_calibration_date);
			TestApp.waitFor(() -> toast().equals(sent));
			// Reading back 200 rather than -56, which is 200 taken as a signed byte, shows that
			// the value is displayed unsigned.
			assertEquals("200", a.getViewText(R.id.input_text_minimum_ae_threshold));
			assertEquals("200", a.getViewText(R.id.input_text_gap_ae_threshold));

			// the saved file loads again into the screens
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_back);
			// The first entry of the file list is the file saved by the read. Loading it opens the
			// preview, which shows that file's name.
			TestApp.click(a, R.id.eeprom_map1);
			TestApp.click(a, R.id.input_button_load_eeprom_map);
			assertEquals(R.layout.eeprom_map_preview, a.current_layout);
			assertEquals(files[0], a.getViewText(R.id.read_eeprom_map_name2));
			TestApp.click(a, R.id.input_button_pd_sgs_calibration_date_setup);
			// The file still holds the values from the read, so the threshold is 0 again and not
			// the 300 sent afterwards.
			assertEquals("01/03/22", a.getViewText(R.id.input_text_last_calibration_date));
			assertEquals("0", a.getViewText(R.id.input_text_minimum_tev_threshold));
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_eeprom_map_preview_settings);
			assertEquals("15", cell(a, 2));

			// a deleted file is gone from the list
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.eeprom_map1);
			TestApp.click(a, R.id.input_button_eeprom_map_file_delete);
			assertEquals(0, new File(a.getExternalFilesDir(null), "Ipec/maps").list().length);
			// After the only file is deleted, the list shows the empty-folder message.
			assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_files_in_the_folder_lang_string)));
		} finally {
			System.setOut(out);
			server.stop();
		}
	}

	// a PD alarm map file, read to the history depth (128 layout): two PD records, one history record whose TEV
	// PRPD has columns of 40 and of 0xEC
	@Test
	public void pdAlarmMapFileShowsTrendsAndHistoricalPrpdWithBytesAbove0x7F() throws Exception
	{
		PDDetector a = TestApp.signIn("scanner", "service", "123456");
		// A buffer that reaches the end of the first history record in the 128 layout, with every
		// byte set to 0xFF (-1) except those written below.
		byte[] map = new byte[IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128];
		java.util.Arrays.fill(map, (byte) -1);
		// A timestamp in seconds. The second record is 86400 seconds, one day, later.
		int day = 1700000000;
		// Two 8-byte PD records at 1024 and 1032 with TEV values 10 and 20; the PD chart must show
		// both.
		record(map, 1024, 10, day);
		record(map, 1032, 20, day + 86400);
		int history = IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_128;
		// The byte at offset 1 of the history record is 30, which the historical chart must show.
		map[history + 1] = 30;
		// 128 PRPD bytes start at offset 8 and alternate between 40 and 0xEC (236 unsigned, -20 as
		// a signed byte).
		for (int k = 0; k < 128; k++)
			map[history + 8 + k] = (byte) (k % 2 == 0 ? 40 : 0xEC);
		// The history record's timestamp sits 1020 bytes into the record.
		stamp(map, history + 1020, day);
		File folder = new File(a.getExternalFilesDir(null), "Ipec/maps");
		folder.mkdirs();
		// Written in the format the loader reads: one line per address holding the index, a tab,
		// the signed byte value and a tab. The name follows the same pattern as the files saved by
		// a read.
		try (FileWriter w = new FileWriter(new File(folder, "EEPROM_Map_4321_PD-Alarm_14_11_2023_10_30_00.txt"))) {
			for (int i = 0; i < map.length; i++)
				w.write(i + "\t" + map[i] + "\t" + System.lineSeparator());
		}

		TestApp.click(a, R.id.input_button_get_eeprom_map);
		TestApp.click(a, R.id.eeprom_map1);
		TestApp.click(a, R.id.input_button_load_eeprom_map);
		// bytes above 0x7F come back from the signed values that the file holds
		assertEquals((byte) 0xEC, a.EEPROM_Map.GetValueFromEEPROM(history + 9));
		TestApp.click(a, R.id.input_button_eeprom_map_preview_pd_data);
		assertTrue(values(a).contains(10f) && values(a).contains(20f));
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_eeprom_map_preview_historical_data);
		assertTrue(values(a).contains(30f));

		TestApp.click(a, R.id.input_button_eeprom_map_pd_historical_go_prpd);
		// The index label reads 1/28 after going to the PRPD.
		assertEquals("1/28", a.getViewText(R.id.input_button_eeprom_map_pd_historical_prpd_index));
		Bitmap prpd = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.accumulative_prpds_bitmap)).getDrawable()).getBitmap();
		for (int y = 0; y < 64; y++) {
			// In the 64-pixel-high bitmap, column 0 is green (0xFF00C800) from row 63 - 40 = 23
			// down to 63, matching a height of 40, and white above that. Column 1 stays white in
			// every row.
			assertEquals(y >= 63 - 40 ? 0xFF00C800 : 0xFFFFFFFF, prpd.getPixel(0, y));
			assertEquals(0xFFFFFFFF, prpd.getPixel(1, y));
		}
	}

	/**
	 * Writes an 8-byte PD record: the TEV byte first, three zero bytes, then the timestamp in the
	 * last four bytes.
	 */
	static void record(byte[] map, int at, int tev, int time)
	{
		map[at] = (byte) tev;
		map[at + 1] = map[at + 2] = map[at + 3] = 0;
		stamp(map, at + 4, time);
	}

	/**
	 * Stores the time big-endian by shifting 24, 16, 8 and then 0 bits, with the cast keeping the
	 * low byte. For example, 0x01020304 is stored as 01 02 03 04.
	 */
	static void stamp(byte[] map, int at, int time)
	{
		for (int i = 0; i < 4; i++)
			map[at + i] = (byte) (time >> (24 - 8 * i));
	}

	/**
	 * Collects the y values of the first data set of chart1, whichever chart is on screen. It
	 * fails if the chart has no data.
	 */
	static List<Float> values(PDDetector a)
	{
		List<Float> values = new ArrayList<Float>();
		for (Entry e : ((LineChart) a.findViewById(R.id.chart1)).getData().getDataSets().get(0).getEntries())
			values.add(e.getVal());
		return values;
	}

	@Test
	public void readPassStopsAtTheWholeMemoryAndMissingFilesDoNotLoad()
	{
		PDDetector a = TestApp.startBehindLicence("scanner");
		// a PD alarm of the whole 64 KiB: only the settings are flagged; the pass ends at the limit
		IPEC_EEPROM_Map map = new IPEC_EEPROM_Map(a, a.Utility, 2, IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_LIMIT);
		map.setPRPDResolution(128);
		// Counts the addresses the pass yields until getNextAddress returns a negative value. Each
		// address is moved past with IncrementIndex before the next one is asked for.
		map.PrepareEEPROM();
		int count = 0;
		while (map.getNextAddress() >= 0) {
			map.IncrementIndex();
			count++;
		}
		assertEquals(IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_SETTINGS_STOP_128, count);

		// A name with no file behind it makes the load return false rather than throw.
		assertFalse(map.LoadEEPROMMapFromFile("EEPROM_Map_none.txt", "maps"));
	}

	/**
	 * Collects the map's flagged addresses in order, with the same getNextAddress and
	 * IncrementIndex loop used for counting above.
	 */
	static List<Integer> flagged(IPEC_EEPROM_Map map)
	{
		List<Integer> addresses = new ArrayList<Integer>();
		for (int address = map.getNextAddress(); address >= 0; address = map.getNextAddress()) {
			addresses.add(address);
			map.IncrementIndex();
		}
		return addresses;
	}

	@Test
	public void relayAndKepcoFieldsAreWrittenAsWideAsTheyAreRead()
	{
		PDDetector a = TestApp.startBehindLicence("scanner");
		// relay slot 0: serial 16 bytes from 256, asset 10 from 272
		a.newEEPROMMap(4, 0);
		a.showEEPROMSetup(R.layout.relay_setup);
		// The asset is typed and prepared first, then the screen is refreshed from the map, so
		// that only the serial typed next is a new change.
		TestApp.type(a, R.id.input_text_relay_asset, "ASSET1");
		a.EEPROM_Map.PrepareEEPROMForWritingBackToDeviceRelay();
		a.EEPROM_Map.UpdateRelayScreen();
		TestApp.type(a, R.id.input_text_relay_serial_number, "SN-0001");
		a.EEPROM_Map.PrepareEEPROMForWritingBackToDeviceRelay();
		List<Integer> addresses = flagged(a.EEPROM_Map);
		// Sixteen addresses ending at 271 = 256 + 16 - 1. The whole serial field is flagged even
		// though the text is 7 characters long, and nothing from the asset at 272 is flagged.
		assertEquals(16, addresses.size());
		assertEquals(271, (int) addresses.get(15));
		a.EEPROM_Map.UpdateRelayScreen();
		assertEquals("ASSET1", a.getViewText(R.id.input_text_relay_asset));
		assertEquals("SN-0001", a.getViewText(R.id.input_text_relay_serial_number));

		// Kepco: server IP address and port, 20 bytes each
		a.newEEPROMMap(3, 0);
		a.showEEPROMSetup(R.layout.kepco_setup);
		TestApp.type(a, R.id.input_text_kepco_server_ip_address, "server-01.example.lo");
		TestApp.type(a, R.id.input_text_kepco_server_port, "12345");
		a.EEPROM_Map.PrepareEEPROMForWritingBackToDeviceKepco();
		// Both 20-byte fields are flagged in full: 2 × 20 = 40 addresses.
		assertEquals(40, flagged(a.EEPROM_Map).size());
		a.EEPROM_Map.UpdateKepcoScreen();
		assertEquals("server-01.example.lo", a.getViewText(R.id.input_text_kepco_server_ip_address));
		assertEquals("12345", a.getViewText(R.id.input_text_kepco_server_port));
	}
}
