/*
 * Robolectric tests, run with native graphics so bitmap pixels can be read, check the app against
 * a stub web server and a detector protocol in simulation mode. One test signs in, connects the
 * demo detector through the scan screen, and checks the server's registration record, the
 * readings, the PRPD and PRPS bitmaps and a second connection. The other tests drive IPEC_Protocol
 * directly through ask, which sends one command and polls until the simulator has answered. They
 * also feed packets to IPEC_Device's decoder.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Protocol.IPEC_Protocol;
import com.commonsware.android.stubs.WebServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTest
{
	static final int PRPS_BACKGROUND = 0xFFF8F4F0; // the colour of the placeholder backgrounds in assets/prps

	/**
	 * Returns null while the view has no drawable yet, which lets callers poll for an image; any
	 * drawable other than a BitmapDrawable makes the cast throw.
	 */
	static Bitmap image(PDDetector a, int id)
	{
		BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable();
		return d == null ? null : d.getBitmap();
	}

	@Test
	public void demoConnectionDetectsTheSimulatedDetectorRegistersItAndShowsItsReadings() throws Exception
	{
		WebServer server = WebServer.start(0, 0, "a@b.c", "Passw0rd+", "administrator", "admin");
		// The server is stopped in the finally block, so a failed assertion does not leave it
		// running for later tests.
		try {
			PDDetector a = TestApp.signInOn(server, "a@b.c", "Passw0rd+");
			a.simulation_mode = true;

			// The first click opens the detecting screen; a second click with no device picked
			// must stay there and show the no-device error.
			TestApp.click(a, R.id.input_button_connect);
			assertEquals(R.layout.detecting_devices, a.current_layout);
			TestApp.click(a, R.id.input_button_connect);
			assertTrue(TestApp.screen(a).contains(a.getString(R.string.connect_device_error_no_device_selected_lang_string)));
			TestApp.click(a, R.id.scan_device1);
			TestApp.click(a, R.id.input_button_connect);
			final PDDetector app = a;
			// Connecting finishes asynchronously, so the test polls until the scanner's device
			// screen is current.
			TestApp.waitFor(() -> app.current_layout == R.layout.device_user_scanner_app);
			String screen = TestApp.screen(a);
			assertTrue(screen, screen.contains("PD-SGS " + a.getString(R.string.serial_number_lang_string) + " 12345678"));
			assertTrue(screen, screen.contains(a.getString(R.string.device_info_fw_version_lang_string) + ": v1.07"));
			assertTrue(screen, screen.contains(a.getString(R.string.device_known_lang_string, 1)));
			// Registration on the server must have stored the serial and firmware the device
			// reported.
			assertEquals("12345678", server.records("sgs").get(0).get("serial"));
			assertEquals("v1.07", server.records("sgs").get(0).get("firmware"));

			// comm screen: the detector's last readings
			TestApp.click(a, R.id.input_button_blind_sgs_go_live);
			assertEquals(R.layout.blind_sgs_tev_comm, a.current_layout);
			TestApp.waitFor(() -> app.getViewText(R.id.blind_sgs_battery_indication).equals("100%"));
			assertEquals("0", a.getViewText(R.id.blind_sgs_db_tev));

			// cycle screen: the PRPD image shows each packet's columns, and the PRPS view is drawn over its background
			TestApp.click(a, R.id.blind_sgs_go_to_cycle);
			TestApp.waitFor(() -> image(app, R.id.accumulative_prpds_bitmap) != null && image(app, R.id.prps_bitmap) != null);
			Bitmap prpd = image(a, R.id.accumulative_prpds_bitmap);
			// Each of the 128 columns shows the larger of samples 2c and 2c+1, capped at 63 and
			// measured up from row 63. With samples 10 and 20, row 43 is drawn and row 42 is
			// white. A height of 63 reaches row 0, which has no row above it to check.
			for (int column = 0; column < 128; column++) {
				int height = Math.min(63, Math.max(a.Dev.GetPRPDData(2 * column), a.Dev.GetPRPDData(2 * column + 1)));
				assertNotEquals(0xFFFFFFFF, prpd.getPixel(column, 63 - height));
				if (height < 63)
					assertEquals(0xFFFFFFFF, prpd.getPixel(column, 62 - height));
			}
			Bitmap prps = image(a, R.id.prps_bitmap);
			assertEquals(PRPS_BACKGROUND, prps.getPixel(0, 0));
			int drawn = 0;
			for (int x = 0; x < prps.getWidth(); x++)
				for (int y = 0; y < prps.getHeight(); y++)
					if (prps.getPixel(x, y) != PRPS_BACKGROUND)
						drawn++;
			assertTrue(drawn > 0);
			// Compares bitmap references, so it passes only once both views have been given new
			// images, showing that the display keeps refreshing.
			TestApp.waitFor(() -> image(app, R.id.prps_bitmap) != prps && image(app, R.id.accumulative_prpds_bitmap) != prpd);

			// disconnect; a second connection finds the device known without registering it again
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_disconnect);
			assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
			assertEquals(null, a.Dev);
			// The reconnect must reuse the stored record: the server still holds one sgs entry,
			// and the device comes back with ID 1.
			TestApp.connectDemoDetector(a, R.layout.device_user_scanner_app);
			assertEquals(1, server.records("sgs").size());
			assertEquals(1, a.Dev.getDeviceID());
			TestApp.click(a, R.id.input_button_disconnect);
		} finally {
			server.stop();
		}
	}

	static IPEC_Protocol simulator(String name)
	{
		IPEC_Protocol p = new IPEC_Protocol(0);
		p.setSimulationMode(true);
		p.setType(name);
		p.start(null, null);
		return p;
	}

	/**
	 * Blocks until the protocol state reaches GOT_RESPONSE and returns the payload as text; a
	 * non-null reply array also receives the payload bytes, as the EEPROM checks read reply[0].
	 */
	static String ask(IPEC_Protocol p, int command, byte[] payload, byte[] reply)
	{
		p.prepareMessage((byte) command, payload.length, payload);
		p.sendMessage();
		TestApp.waitFor(() -> p.getState() == IPEC_Protocol.PROTOCOL_STATE_GOT_RESPONSE);
		return p.getPayloadResponse(reply);
	}

	@Test
	public void requestsKeepTheirCommandAndPayloadAndEepromAddressesReadUnsigned()
	{
		IPEC_Protocol p = simulator("PDD_42");
		assertEquals("v1.07", ask(p, 0x10, new byte[0], null));
		assertEquals("42", ask(p, 0x11, new byte[0], null));
		byte[] reply = new byte[512];
		// the simulator answers 15 for address 2 of a PD-SGS, read from the request's low address byte
		ask(p, 0x23, new byte[] { 0x00, 0x02 }, reply);
		assertEquals(15, reply[0]);
		// The address is rebuilt as (0x03 << 8) | 0x80 = 0x0380, so the low byte's high bit must
		// not sign-extend into the high byte.
		ask(p, 0x23, new byte[] { 0x03, (byte) 0x80 }, reply);
		assertEquals(0x0380, p.getEEPROMAddress());
		p.stop();
	}

	@Test
	public void theSimulatorSendsFullPrpdPacketsAndStopsItsThread()
	{
		PDDetector a = TestApp.startBehindLicence("scanner");
		IPEC_Device dev = new IPEC_Device("PDD_42", a, a.Conn, a.Utility, false);
		IPEC_Protocol p = simulator("PDD_42");
		p.start(null, null);
		byte[] reply = new byte[512];
		ask(p, 0x14, new byte[0], null);
		// Command 0x17 returns a PRPD packet, which must fill all 256 characters before it is
		// decoded.
		String text = ask(p, 0x17, new byte[0], reply);
		assertEquals(256, text.length());
		dev.DecodeResponse('\u0017', 0, text, reply);
		p.stop();
		// Stopping must end the simulator's thread, which shows once the protocol reports that the
		// device is disconnected.
		TestApp.waitFor(() -> !p.getDeviceIsConnected());
	}

	@Test
	public void prpdReadingsOf0x80AndAboveAreCappedAndPrpsBackgroundsKeepTheirColours()
	{
		PDDetector a = TestApp.startBehindLicence("scanner");
		IPEC_Device dev = new IPEC_Device("PDD_42", a, a.Conn, a.Utility, false);
		byte[] packet = new byte[256];
		java.util.Arrays.fill(packet, (byte) 0x90);
		// Every byte is 0x90; decoding must cap readings at or above 0x80, so sample 0 reads back
		// as 80.
		dev.DecodeResponse('\u0017', 0, new String(packet, java.nio.charset.StandardCharsets.ISO_8859_1), packet);
		assertEquals(80, dev.GetPRPDData(0));
		// one packet: the whole column drawn once, in the first colour of the scale
		assertEquals(0xFF00C800, dev.display_accumulative_prpd(false).getPixel(0, 0));

		// the PRPS view made at start read its 0-60 dB background
		assertEquals(PRPS_BACKGROUND, a.PRPS.display_prps().getPixel(100, 100));
	}
}
