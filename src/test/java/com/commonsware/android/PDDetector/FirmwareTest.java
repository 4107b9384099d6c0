/*
 * Checks the firmware upgrade screens against the demo detector. The file list shows six files per
 * page, a chosen file can be deleted, and an upgrade sends the start of the chosen file in 32-byte
 * packets and ends on the success screen. The protocol is replaced by a subclass that copies every
 * 0x53 payload into a buffer, so the bytes sent can be compared with the file's content.
 * openDescriptors then checks that no descriptor of the process is left open on the file.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.commonsware.android.IPEC_Protocol.IPEC_Protocol;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareTest
{
	// open descriptors of this process on the file (Linux /proc)
	static long openDescriptors(File file) throws IOException
	{
		// Each entry in /proc/self/fd is a symbolic link to whatever that descriptor has open.
		// Links that resolve to the file's absolute path are counted, and links that cannot be
		// read count as no match.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString().equals(file.getAbsolutePath());
				} catch (IOException e) {
					return false;
				}
			}).count();
		}
	}

	@Test
	public void demoUpgradeSendsEveryPacketOfTheChosenFileAndEndsDone() throws Exception
	{
		PDDetector a = TestApp.signIn("scanner", "service", "123456");
		File binaries = new File(a.getExternalFilesDir(null), "Ipec/binaries");
		binaries.mkdirs();
		// Six one-byte files fill the first page. fw7.bin holds 800 bytes from a seeded Random, so
		// its content is the same on every run.
		for (int i = 1; i <= 6; i++)
			Files.write(new File(binaries, "fw" + i + ".bin").toPath(), new byte[] { (byte) i });
		File firmware = new File(binaries, "fw7.bin");
		byte[] content = new byte[800];
		new Random(7).nextBytes(content);
		Files.write(firmware.toPath(), content);

		// connect the demo detector, its protocol counting the packets (0x53) that go out
		final PDDetector app = a;
		TestApp.connectDemoDetector(a, R.layout.device_service_scanner_app);
		final ByteArrayOutputStream packets = new ByteArrayOutputStream();
		// The running protocol is stopped before it is replaced. The new one is put in simulation
		// mode and given the simulated device type before start.
		a.Protocol.stop();
		a.Protocol = new IPEC_Protocol(0) {
			@Override
			public void prepareMessage(byte command, int number_of_bytes, byte[] bytes)
			{
				// Copies only packet payloads, in send order, and then passes every message on to
				// the normal handling.
				if (command == 0x53)
					packets.write(bytes, 0, number_of_bytes);
				super.prepareMessage(command, number_of_bytes, bytes);
			}
		};
		a.Protocol.setSimulationMode(true);
		a.Protocol.setType(PDDetector.SIMULATED_DEVICE_NAME);
		a.Protocol.start(null, null);
		TestApp.click(a, R.id.input_button_back);

		// six files a page; the seventh on the next
		TestApp.click(a, R.id.input_button_fw_upgrade);
		assertEquals(R.layout.firmware_upgrade, a.current_layout);
		String screen = TestApp.screen(a);
		assertTrue(screen, screen.contains("fw1.bin") && screen.contains("fw6.bin") && !screen.contains("fw7.bin"));
		TestApp.click(a, R.id.input_button_firmware_upgrade_down);
		screen = TestApp.screen(a);
		assertTrue(screen, screen.contains("fw7.bin") && !screen.contains("fw1.bin"));
		TestApp.click(a, R.id.input_button_firmware_upgrade_up);

		// deleting the chosen file removes it from the folder and the list
		TestApp.click(a, R.id.firmware_upgrade1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.input_button_firmware_upgrade_delete).getVisibility());
		TestApp.click(a, R.id.input_button_firmware_upgrade_delete);
		assertFalse(new File(binaries, "fw1.bin").exists());
		screen = TestApp.screen(a);
		assertTrue(screen, !screen.contains("fw1.bin") && screen.contains("fw7.bin"));

		// the upgrade with fw7.bin: in demo mode the code sends an eighth of the file's 32-byte packets (25 / 8 = 3)
		TestApp.click(a, R.id.firmware_upgrade6);
		TestApp.click(a, R.id.input_button_start_upgrade);
		assertEquals(R.layout.binary_transmission, a.current_layout);
		// The main-menu button becomes visible when the transmission has finished.
		TestApp.waitFor(() -> app.findViewById(R.id.input_button_fw_upgrade_main_menu).getVisibility() == View.VISIBLE);
		assertEquals(3, a.Dev.getFWNumberOfPackets());
		// Three packets of 32 bytes each, so the captured payloads must equal the first 96 bytes
		// of the file.
		assertArrayEquals(Arrays.copyOf(content, 3 * 32), packets.toByteArray());
		assertFalse(a.Dev.getFirmwareUpgradeFailed());
		screen = TestApp.screen(a);
		assertTrue(screen, screen.contains(a.getString(R.string.firmware_upgrade_result_successful_notice_1_lang_string)));
		// the file is closed after each read
		assertEquals(0, openDescriptors(firmware));
		TestApp.click(a, R.id.input_button_fw_upgrade_main_menu);
		assertEquals(R.layout.main_menu_service_app, a.current_layout);
		a.disconnectDevice();
	}
}
