/*
 * Robolectric tests with native graphics for the scanner app's measurements. They cover a
 * demo-mode scan that writes a measurement file, a stopped scan, PRPDs judged on their own
 * channel, an AE measurement with a broken date, and the asset trend built from server
 * measurements and shared as a JPEG. A SyncTest server is started before and stopped after every
 * test. connected signs in against that server and attaches the demo detector, selectNewAsset
 * builds a site and an asset through ListsTest helpers, and measurement reads back the written
 * file split on '@'.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_LiveListView.IPEC_LiveListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest
{
	/**
	 * The file a scan writes for the new asset, under the app's external files directory, in the
	 * temp0 site, asset and measurement folders.
	 */
	static final String MEASUREMENT = "Ipec/live/site/temp0/asset/temp0/measurement/temp0/tev.txt";
	// the fields of a measurement file before its PRPDs: id, type, sgs, maxpd, maxnoise, working order, ..., taken
	static final int HEADER_FIELDS = 9;

	/**
	 * JUnit builds a new instance for each test, so each test gets its own server.
	 */
	final SyncTest server = new SyncTest();

	@Before
	public void startServer() throws Exception
	{
		server.startServer();
	}

	@After
	public void stopServer()
	{
		server.stopServer();
	}

	@Test
	public void aScanInDemoModeRecordsAMeasurementThatTheListShowsWithItsPD() throws Exception
	{
		PDDetector a = connected();
		selectNewAsset(a, "Pump");
		TestApp.click(a, R.id.input_button_scan);
		// A standard user's scan opens the working-order preview, which starts with zero
		// measurements for the new asset.
		assertEquals(R.layout.project_measurements_preview_scanner_app_standard_user_working_order, a.current_layout);
		assertEquals("Pump", a.getViewText(R.id.project_measurements_preview_name_of_asset));
		assertEquals("0", a.getViewText(R.id.project_measurements_number_of_measurements));

		TestApp.click(a, R.id.input_button_acquire);
		// While acquiring, the acquire button is relabelled "stop"; a second click stops the scan.
		assertEquals(a.getString(R.string.stop_lang_string), a.getViewText(R.id.input_button_acquire));
		final PDDetector app = a;
		// waitFor polls until the scan has finished in the background.
		TestApp.waitFor(() -> !app.scanning);
		// A full demo scan reads 250 PRPDs, and the file holds the header fields followed by
		// exactly those 250.
		assertEquals(250, a.Scan.prpd_index);
		String[] fields = measurement(a);
		assertEquals(250, fields.length - HEADER_FIELDS);
		// Field 3 is maxpd, which must equal the PD the scan computed from its PRPDs.
		int pd = Integer.parseInt(fields[3]);
		assertEquals(a.Scan.prpd_concat_pd_component, pd);
		assertEquals("1", a.getViewText(R.id.project_measurements_number_of_measurements));
		assertEquals(a.getString(R.string.today_lang_string), a.getViewText(R.id.project_measurements_latest_tev_measurement));

		// the measurements list shows it, its PD in the colour of its criticality
		TestApp.click(a, R.id.input_button_back);
		// Two taps on the asset row lead to the measurements list layout checked next.
		ListsTest.tap(ListsTest.row(a, ListsTest.ASSET, "Pump"));
		ListsTest.tap(ListsTest.row(a, ListsTest.ASSET, "Pump"));
		assertEquals(R.layout.project_measurements_list_scanner_app_standard_user, a.current_layout);
		// The list row is found by the measurement's taken time, field 8, and its offset from the
		// name id base also indexes the type and PD columns.
		int row = ListsTest.row(a, IPEC_LiveListView.PROJECT_MEASUREMENTS_NAME_STARTING_ID, fields[8]).getId() - IPEC_LiveListView.PROJECT_MEASUREMENTS_NAME_STARTING_ID;
		assertEquals("TEV", a.getViewText(IPEC_LiveListView.PROJECT_MEASUREMENTS_TYPE_STARTING_ID + row));
		// The PD colour bands are below 10, below 20, below 30 and the rest; a PD of 25, for
		// example, expects 0xffe6b400.
		int colour = pd < 10 ? 0xff00c800 : pd < 20 ? 0xff78d500 : pd < 30 ? 0xffe6b400 : 0xffff1100;
		assertEquals(colour, ((ColorDrawable) a.findViewById(IPEC_LiveListView.PROJECT_MEASUREMENTS_PD_STARTING_ID + row).getBackground()).getColor());
	}

	// a scan stopped before its last PRPD keeps every PRPD it read and its PD
	@Test
	public void aStoppedScanKeepsAllItsPRPDsAndItsPD() throws Exception
	{
		PDDetector a = connected();
		selectNewAsset(a, "Pump");
		TestApp.click(a, R.id.input_button_scan);
		TestApp.click(a, R.id.input_button_acquire);
		final PDDetector app = a;
		// The second click comes once at least 15 PRPDs have been read, so the scan stops partway.
		TestApp.waitFor(() -> app.Scan.prpd_index >= 15);
		TestApp.click(a, R.id.input_button_acquire);
		TestApp.waitFor(() -> !app.scanning);
		assertTrue(a.Scan.prpd_index < 30);
		String[] fields = measurement(a);
		// The file holds exactly the PRPDs read before the stop, and its maxpd matches the PD
		// computed from them.
		assertEquals(a.Scan.prpd_index, fields.length - HEADER_FIELDS);
		assertEquals(String.valueOf(a.Scan.prpd_concat_pd_component), fields[3]);
	}

	// UHF and HFCT PRPDs are judged as UHF and HFCT, not as AE
	@Test
	public void uhfAndHfctPRPDsAreJudgedOnTheirOwnChannel()
	{
		PDDetector a = TestApp.startBehindLicence("scanner");
		IPEC_Device dev = new IPEC_Device("PDD_42", a, a.Conn, a.Utility, false);
		// All 256 bytes are 4 except indexes 60 and 188, which are 40; the two peaks sit at the
		// same spot in each half (188 = 60 + 128).
		byte[] packet = new byte[256];
		for (int i = 0; i < 256; i++)
			packet[i] = (byte) (i == 60 || i == 188 ? 40 : 4);
		// The bytes pass through ISO-8859-1, so each one maps to a single char unchanged.
		dev.DecodeResponse('\u0017', 0, new String(packet, StandardCharsets.ISO_8859_1), packet);
		IPEC_LiveListView lv = new IPEC_LiveListView(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_MEASUREMENTS_PREVIEW, a, a.Sync, a.Utility, a.Selection, dev,
				a.Loc1, a.Loc2, "s0", "a0", null, false, true, false, false);
		lv.use_new_ae_algorithm = true;
		lv.setPRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_AE);
		// On the same decoded data the AE judgement returns 39, while UHF and HFCT return the raw
		// 40.
		assertEquals(39, lv.PrintPRPDTrend());
		lv.setPRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_UHF);
		assertEquals(40, lv.PrintPRPDTrend());
		lv.setPRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_HFCT);
		assertEquals(40, lv.PrintPRPDTrend());
	}

	// an AE measurement whose date is no date (a database that does not match) stands as AE, not as TEV
	@Test
	public void aBrokenAEDateIsCountedAsAE() throws Exception
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		a.Dev = new IPEC_Device("PDD_42", a, a.Conn, a.Utility, false);
		selectNewAsset(a, "Pump");
		// The m1 folder has to exist before CreateTempMeasurementResource writes into it.
		assertTrue(new File(a.getExternalFilesDir(null), "Ipec/live/site/temp0/asset/temp0/measurement/m1").mkdirs());
		// The date is seventy '9' characters, which is no valid date.
		String broken = new String(new char[70]).replace('\0', '9');
		assertTrue(a.Sync.CreateTempMeasurementResource("temp0", "temp0", "m1", "AE", "-1", "-1", "none", "none", "0", broken + "@" + SyncTest.prpd(a), true));
		TestApp.click(a, R.id.input_button_scan);
		// With only that AE measurement present, the latest TEV stays "none" and the AE date shows
		// 2015-01-01.
		assertEquals(a.getString(R.string.none_lang_string), a.getViewText(R.id.project_measurements_latest_tev_measurement));
		assertEquals("2015-01-01", a.getViewText(R.id.project_measurements_latest_ae_measurement));
	}

	// the trend of more than a page (64) of the server's measurements, for the chosen dates and type; a long press
	// on the chart saves it as an image
	@Test
	public void theTrendDrawsTheServersMeasurementsAndALongPressSavesIt() throws Exception
	{
		PDDetector a = server.signedIn();
		LocalDate today = LocalDate.now();
		String site = server.send("POST", "site", "{\"name\":\"North substation\",\"location\":null}");
		String asset = server.send("POST", "asset", "{\"site\":" + site + ",\"name\":\"Switchgear 1\",\"index\":1}");
		// One TEV measurement per day from 66 days ago to yesterday, each with maxpd(day). The one
		// from 800 days ago and the AE one from today must not appear in the default TEV line.
		for (int day = 66; day >= 1; day--)
			measure(asset, "TEV", today.minusDays(day), maxpd(day));
		measure(asset, "TEV", today.minusDays(800), 50);
		measure(asset, "AE", today, 9);
		TestApp.click(a, R.id.input_button_sync);
		SyncTest.waitForTheEnd(a);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_project);
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "North substation"));
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "North substation"));
		ListsTest.tap(ListsTest.row(a, ListsTest.ASSET, "Switchgear 1"));

		TestApp.click(a, R.id.input_button_asset_trend);
		assertEquals(R.layout.project_asset_trend, a.current_layout);
		assertEquals("TEV", a.getViewText(R.id.project_asset_trend_type));
		assertLine(a, today, 66, 1);

		// Moving the start date to 10 days ago and reselecting TEV cuts the line to its last 10
		// days.
		TestApp.type(a, R.id.project_asset_trend_date_from, today.minusDays(10).toString());
		TestApp.click(a, R.id.project_asset_trend_set_tev);
		assertLine(a, today, 10, 1);

		TestApp.click(a, R.id.project_asset_trend_set_ae);
		assertEquals("AE", a.getViewText(R.id.project_asset_trend_type));
		LineData ae = ((LineChart) a.findViewById(R.id.chart1)).getData();
		// The AE trend has one point, today, with the maxpd of 9 sent for it.
		assertEquals(List.of(label(today)), ae.getXVals());
		assertEquals(9f, ae.getDataSets().get(0).getEntries().get(0).getVal(), 0f);

		// the long press writes the chart as a JPEG, and the share puts it among the phone's images
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Send";
		mail.nonLocalizedLabel = "Mail";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(send, mail);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(a.findViewById(R.id.chart1).performLongClick());
		byte[] jpeg = Files.readAllBytes(new File(a.getExternalFilesDir(null), "Ipec/binaries/temporary_file.jpg").toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker, which shows the long press wrote a real
		// JPEG.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		// Picking entry 0 starts the mail activity, whose EXTRA_STREAM must point into the
		// MediaStore images collection.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent shared = shadowOf(a).getNextStartedActivity();
		assertEquals("com.example.mail.Send", shared.getComponent().getClassName());
		Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(image);
		assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
	}

	// ---------- helpers

	// the chart's line: one point a day from days before today to the day before today, each the maxpd of its day
	static void assertLine(PDDetector a, LocalDate today, int days, int set)
	{
		LineData data = ((LineChart) a.findViewById(R.id.chart1)).getData();
		assertNotNull(data);
		// There must be one x label and one entry per day, and set is 1-based. For days = 10, i =
		// 0 is 10 days ago with maxpd(10) = 11, and i = 9 is yesterday with maxpd(1) = 8.
		assertEquals(days, data.getXVals().size());
		List<Entry> entries = data.getDataSets().get(set - 1).getEntries();
		assertEquals(days, entries.size());
		for (int i = 0; i < days; i++) {
			assertEquals(label(today.minusDays(days - i)), data.getXVals().get(i));
			assertEquals(maxpd(days - i), entries.get(i).getVal(), 0f);
		}
	}

	static int maxpd(int day)
	{
		// Gives values from 1 to 60 that change from day to day, so a point in the wrong place
		// shows up: day 9 gives 4 and day 66 gives 43.
		return day * 7 % 60 + 1;
	}

	static String label(LocalDate day)
	{
		// The chart labels its x values in this day/month/year form.
		return day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	void measure(String asset, String type, LocalDate day, int maxpd) throws Exception
	{
		// Each measurement is taken at 10:00:00 on its day with sgs 1.
		server.send("POST", "measurement", "{\"asset\":" + asset + ",\"type\":\"" + type + "\",\"taken\":\"" + day + " 10:00:00\",\"sgs\":1,\"maxpd\":" + maxpd + "}");
	}

	// signed in on the stand-in, with the demo detector connected
	PDDetector connected()
	{
		PDDetector a = server.signedIn();
		// The demo detector connects through the scanner device screen, and back returns to the
		// main menu.
		TestApp.connectDemoDetector(a, R.layout.device_user_scanner_app);
		TestApp.click(a, R.id.input_button_back);
		return a;
	}

	// a new site with the asset, the asset selected in the assets list
	static void selectNewAsset(PDDetector a, String asset)
	{
		TestApp.click(a, R.id.input_button_project);
		ListsTest.add(a, "North Yard", R.id.input_text_project_new_site_name, R.id.input_button_create_new_site);
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "North Yard"));
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "North Yard"));
		ListsTest.add(a, asset, R.id.input_text_project_new_asset_name, R.id.input_button_create_new_asset);
		ListsTest.tap(ListsTest.row(a, ListsTest.ASSET, asset));
	}

	// the fields of the recorded measurement: its header, then one PRPD a field
	static String[] measurement(PDDetector a) throws Exception
	{
		// The limit of -1 keeps trailing empty fields, so field counts match the number of PRPDs
		// exactly.
		return SyncTest.read(new File(a.getExternalFilesDir(null), MEASUREMENT)).split("@", -1);
	}
}
