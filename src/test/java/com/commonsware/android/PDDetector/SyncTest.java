package com.commonsware.android.PDDetector;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.commonsware.android.IPEC_LiveListView.IPEC_LiveListView;
import com.commonsware.android.stubs.WebServer;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncTest
{
	/**
	 * Server for the current test; startServer makes a new one before each test and stopServer
	 * ends it after.
	 */
	WebServer s;

	@Before
	public void startServer() throws Exception
	{
		s = WebServer.start(0, -1, "a@b.c", "Passw0rd+", "administrator", "admin");
	}

	@After
	public void stopServer()
	{
		// @After runs even when a test fails, so every test starts against a new server with only
		// the administrator in it.
		s.stop();
	}

	@Test
	public void syncBringsTheServersDataAndSendsWhatThePhoneMade() throws Exception
	{
		PDDetector a = signedIn();
		// One time string serves as the taken time of both the server's measurement and the
		// phone's, so both are stamped alike.
		String now = a.Utility.GetDateAndTimeOfNow();
		// send returns the new record's id as digits, which the next bodies put unquoted into JSON
		// as a number.
		String site = send("POST", "site", "{\"name\":\"North substation\",\"location\":{\"lat\":51.5,\"lng\":-0.12}}");
		String asset = send("POST", "asset", "{\"site\":" + site + ",\"name\":\"Switchgear 1\",\"index\":1,\"barcode\":\"B1\"}");
		String measurement = send("POST", "measurement", "{\"asset\":" + asset + ",\"type\":\"TEV\",\"taken\":\"" + now + "\",\"sgs\":1,\"maxpd\":12,\"maxnoise\":3}");
		// The phone's measurement text is its taken time followed by PRPDs, each joined by "@";
		// here there is one PRPD.
		makeOnThePhone(a, now + "@" + prpd(a));

		TestApp.click(a, R.id.input_button_sync);
		// The sync runs on its own thread, so right after the tap it is still running;
		// waitForTheEnd then lets it finish.
		assertTrue(a.Sync.IsSynching());
		waitForTheEnd(a);
		assertFalse(a.Sync.IsSynching());
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.syncing_ok_lang_string)));

		File live = new File(a.getExternalFilesDir(null), "Ipec/live/site");
		assertTrue(read(new File(live, site + "/info.txt")).contains("North substation"));
		assertTrue(read(new File(live, site + "/asset/" + asset + "/info.txt")).contains("Switchgear 1"));
		// A downloaded TEV measurement file begins with the server's measurement id and then
		// "@TEV@".
		assertTrue(read(new File(live, site + "/asset/" + asset + "/measurement/" + measurement + "/tev.txt")).startsWith(measurement + "@TEV@"));

		Map<String, Object> phone_site = one(s.records("site"), "name", "Phone site");
		Map<String, Object> phone_asset = one(s.records("asset"), "name", "Phone asset");
		assertEquals(String.valueOf(phone_site.get("id")), String.valueOf(phone_asset.get("site")));
		Map<String, Object> phone_measurement = one(s.records("measurement"), "asset", phone_asset.get("id"));
		assertEquals("TEV", phone_measurement.get("type"));
		// The server holds one data entry for the phone's measurement, the single PRPD given to
		// makeOnThePhone.
		assertEquals(1, ((List<?>) phone_measurement.get("data")).size());
		// the phone's site now goes by its server id
		assertTrue(new File(live, phone_site.get("id") + "/asset/" + phone_asset.get("id")).isDirectory());
		// Once the server gives ids, nothing is left under the temp0 name in the live tree.
		assertFalse(new File(live, "temp0").exists());

		// The back button on the sync screen returns to the scanner menu.
		TestApp.click(a, R.id.input_button_back);
		assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
	}

	// a quick sync sends what the phone changed under a site that came from the server; the counts are the database's
	@Test
	public void aQuickSyncSendsTheChangesUnderAServerSite() throws Exception
	{
		PDDetector a = signedIn();
		String site = send("POST", "site", "{\"name\":\"West\",\"location\":null}");
		String asset = send("POST", "asset", "{\"site\":" + site + ",\"name\":\"Old box\",\"index\":1}");
		for (String type : new String[] {"TEV", "AE"})
			send("POST", "measurement", "{\"asset\":" + asset + ",\"type\":\"" + type + "\",\"taken\":\"" + a.Utility.GetDateAndTimeOfNow() + "\",\"sgs\":1,\"maxpd\":5,\"maxnoise\":1}");
		TestApp.click(a, R.id.input_button_sync);
		waitForTheEnd(a);
		// The two measurements posted for the one asset under West are the count shown.
		assertEquals("2", a.getViewText(R.id.doing_sync_status_in9));

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_project);
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "West"));
		ListsTest.tap(ListsTest.row(a, ListsTest.SITE, "West"));
		ListsTest.add(a, "New box", R.id.input_text_project_new_asset_name, R.id.input_button_create_new_asset);
		ListsTest.tap(ListsTest.row(a, ListsTest.ASSET, "Old box"));
		// The old server asset is marked here and removed from the server by the second sync, as
		// the asset count of 1 below checks.
		TestApp.click(a, R.id.input_button_mark_for_deleting);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_sync);
		waitForTheEnd(a);
		// New box reaches the server under West's server id, and Old box is gone, so one asset
		// remains.
		assertEquals(site, String.valueOf(one(s.records("asset"), "name", "New box").get("site")));
		assertEquals(1, s.records("asset").size());
	}

	@Test
	public void usersAndInstrumentsAreListedCreatedChangedAndDeleted() throws Exception
	{
		PDDetector a = signedIn();
		TestApp.click(a, R.id.input_button_users_list);
		assertTrue(TestApp.screen(a).contains("a@b.c"));

		TestApp.click(a, R.id.input_button_create_new_user);
		TestApp.type(a, R.id.input_text_edit_user_name_status, "Bob");
		TestApp.type(a, R.id.input_text_edit_user_email_status, "bob@b.c");
		TestApp.type(a, R.id.input_text_edit_user_password_status, "password1");
		// The first save uses password1, which is refused, so the user count stays at the
		// administrator alone.
		TestApp.click(a, R.id.input_button_edit_user_save);
		// a weak password is refused
		assertEquals(R.layout.project_create_user_admin_user, a.current_layout);
		assertEquals(a.getString(R.string.password_is_too_weak_lang_string), a.getViewText(R.id.admin_edit_status));
		assertEquals(1, s.records("user").size());
		TestApp.type(a, R.id.input_text_edit_user_password_status, "Secret12+");
		TestApp.click(a, R.id.input_button_edit_user_save);
		assertEquals(R.layout.project_users_list_scanner_app_standard_user, a.current_layout);
		// The stub keeps the password exactly as the app sent it.
		assertEquals("Secret12+", one(s.records("user"), "email", "bob@b.c").get("password"));

		// Rows are found by their email cell, counted from PROJECT_USERS_EMAIL_STARTING_ID.
		tapRow(a, IPEC_LiveListView.PROJECT_USERS_EMAIL_STARTING_ID, "bob@b.c");
		assertEquals(R.layout.project_edit_user_admin_user, a.current_layout);
		// the list gives the user's name (the login), not null
		assertEquals("bob@b.c", a.getViewText(R.id.input_text_edit_user_name_status));
		((Spinner) a.findViewById(R.id.input_user_rights_spinner)).setSelection(1);
		// Spinner position 1 is saved to the server as rights "engineer".
		TestApp.click(a, R.id.input_button_edit_user_save);
		assertEquals("engineer", one(s.records("user"), "email", "bob@b.c").get("rights"));

		tapRow(a, IPEC_LiveListView.PROJECT_USERS_EMAIL_STARTING_ID, "bob@b.c");
		TestApp.click(a, R.id.input_button_edit_user_delete);
		// Deleting Bob leaves only the administrator, and the list no longer shows him.
		assertEquals(1, s.records("user").size());
		assertFalse(TestApp.screen(a).contains("bob@b.c"));
		TestApp.click(a, R.id.input_button_back);

		TestApp.click(a, R.id.input_button_instruments_list);
		TestApp.click(a, R.id.input_button_create_new_instrument);
		TestApp.type(a, R.id.input_text_edit_instrument_sn_status, "PDD_0042");
		TestApp.type(a, R.id.input_text_edit_instrument_fw_version_status, "1.0");
		TestApp.click(a, R.id.input_button_edit_instrument_save);
		assertTrue(TestApp.screen(a).contains("PDD_0042"));
		tapRow(a, IPEC_LiveListView.PROJECT_INSTRUMENTS_SN_STARTING_ID, "PDD_0042");
		assertEquals("1.0", a.getViewText(R.id.input_text_edit_instrument_fw_version_status));
		TestApp.type(a, R.id.input_text_edit_instrument_fw_version_status, "2.0");
		TestApp.click(a, R.id.input_button_edit_instrument_save);
		// Instruments are kept on the server as "sgs" records with serial and firmware fields.
		assertEquals("2.0", one(s.records("sgs"), "serial", "PDD_0042").get("firmware"));
		tapRow(a, IPEC_LiveListView.PROJECT_INSTRUMENTS_SN_STARTING_ID, "PDD_0042");
		TestApp.click(a, R.id.input_button_edit_instrument_delete);
		assertEquals(0, s.records("sgs").size());
		TestApp.click(a, R.id.input_button_back);
		assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
	}

	@Test
	public void usersPastOnePageAreReachedThroughLoadMore() throws Exception
	{
		// 65 users plus the administrator make 66 rows, two more than one page.
		for (int i = 0; i < 65; i++)
			send("POST", "user", "{\"email\":\"u" + i + "@b.c\",\"password\":\"Secret12+\",\"role\":\"user\",\"rights\":\"standard\"}");
		PDDetector a = signedIn();
		TestApp.click(a, R.id.input_button_users_list);
		// a page holds 64, the rest come through "load more"
		assertNull(a.findViewById(IPEC_LiveListView.PROJECT_USERS_EMAIL_STARTING_ID + 64));
		// Row id base+64 is absent before this tap; FINISHING_ID is the load-more cell, and after
		// it row base+65, the 66th, can be tapped.
		a.findViewById(IPEC_LiveListView.PROJECT_USERS_FINISHING_ID).performClick();
		ShadowLooper.idleMainLooper();
		a.findViewById(IPEC_LiveListView.PROJECT_USERS_EMAIL_STARTING_ID + 65).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(R.layout.project_edit_user_admin_user, a.current_layout);
	}

	// assets the phone still keeps from earlier syncs do not hide the server's; old news is cleared
	@Test
	public void syncFollowsEveryAssetAndStartsFromFreshNews() throws Exception
	{
		PDDetector a = signedIn();
		String now = a.Utility.GetDateAndTimeOfNow();
		String site = send("POST", "site", "{\"name\":\"South\",\"location\":{\"lat\":50.1,\"lng\":-1.2}}");
		String asset = send("POST", "asset", "{\"site\":" + site + ",\"name\":\"Cable box\",\"index\":1}");
		String measurement = send("POST", "measurement", "{\"asset\":" + asset + ",\"type\":\"AE\",\"taken\":\"" + now + "\",\"sgs\":1,\"maxpd\":5,\"maxnoise\":1}");
		// Eight stale assets, 91 to 98, are left under the server site in Ipec/temp, each with an
		// "@"-joined info.txt, to check they do not stop the sync from fetching the server's
		// asset.
		File temp = new File(a.getExternalFilesDir(null), "Ipec/temp");
		for (int k = 91; k < 99; k++) {
			File old_asset = new File(temp, "site/" + site + "/asset/" + k);
			old_asset.mkdirs();
			write(new File(old_asset, "info.txt"), k + "@Old " + k + "@2020-01-01 00:00:00@" + k + "@0@no@no@no");
		}
		// A news marker the sync must replace; the assertion below checks that it is gone.
		write(new File(temp, "news_from.txt"), "@_999_");

		TestApp.click(a, R.id.input_button_sync);
		waitForTheEnd(a);
		assertTrue(new File(a.getExternalFilesDir(null), "Ipec/live/site/" + site + "/asset/" + asset + "/measurement/" + measurement + "/ae.txt").exists());
		assertFalse(read(new File(temp, "news_from.txt")).contains("_999_"));
	}

	@Test
	public void anIncompleteMeasurementIsKeptAndTheSyncEnds() throws Exception
	{
		PDDetector a = signedIn();
		// a scan that stopped before its first PRPD
		makeOnThePhone(a, a.Utility.GetDateAndTimeOfNow());

		// The phone's measurement holds a taken time and no PRPD, so the sync must still end
		// without error.
		TestApp.click(a, R.id.input_button_sync);
		waitForTheEnd(a);
		assertFalse(a.Sync.got_error);
		// The asset is sent but the measurement is not, and it stays in the live tree as temp0
		// under the asset's server id.
		assertEquals(1, s.records("asset").size());
		assertEquals(0, s.records("measurement").size());
		String site = String.valueOf(s.records("site").get(0).get("id"));
		String asset = String.valueOf(s.records("asset").get(0).get("id"));
		assertTrue(new File(a.getExternalFilesDir(null), "Ipec/live/site/" + site + "/asset/" + asset + "/measurement/temp0/tev.txt").exists());
	}

	// the database reports its successes, and the site map arrives byte for byte
	@Test
	public void localChangesReportSuccessAndTheSiteMapIsKeptWhole() throws Exception
	{
		PDDetector a = signedIn();
		makeOnThePhone(a, a.Utility.GetDateAndTimeOfNow() + "@" + prpd(a));
		// Each local edit and delete of the phone's temp0 items must report success, in order from
		// the deepest item up.
		assertTrue(a.Sync.UpdateAssetInfoFile("temp0", "temp0", "temp0", "Renamed", "x", "1", "0", "no", "no", "no"));
		assertTrue(a.Sync.RepairTempMeasurementInfoFile("temp0", "temp0", "TEV", 0));
		assertTrue(a.Sync.UpdateTempMeasurementInfoFile("temp0", "temp0", "TEV", "temp0", "temp0", "TEV", "0", "-1", "-1", "none", "none", "0", "x", null));
		assertTrue(a.Sync.DeleteTempMeasurementFolder("temp0", "temp0", 0));
		assertTrue(a.Sync.DeleteAssetFolder("temp0", "temp0"));
		assertTrue(a.Sync.DeleteSiteFolder("temp0", false, false));

		byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, (byte) 0xff, '\n', '\r', 'e'};
		String site = send("POST", "site", "{\"name\":\"Mapped\",\"location\":null}");
		// The map is uploaded as raw bytes through send's byte[] branch, and assertArrayEquals
		// below fails on any byte changed on the way back.
		send("PUT", "site/" + site + "/map.png", png);
		// GetMapOfSite fetches the map and SaveTempMapImage writes it to a file, returning its
		// path.
		String map = a.Sync.SaveTempMapImage(a.Sync.GetMapOfSite(site));
		assertNotNull(map);
		assertArrayEquals(png, Files.readAllBytes(new File(map).toPath()));
	}

	// ---------- helpers

	// the app signed in as the stand-in's administrator
	PDDetector signedIn()
	{
		return TestApp.signInOn(s, "a@b.c", "Passw0rd+");
	}

	// a site, an asset and a measurement made on the phone, as the lists and the scan make them
	static void makeOnThePhone(PDDetector a, String taken_and_prpds)
	{
		// Each level is made in order, a folder, then a temp folder with index 0, then its
		// resource, and the later calls address the new item by the name temp0.
		String now = a.Utility.GetDateAndTimeOfNow();
		a.Sync.CreateSiteFolder(null);
		a.Sync.CreateTempSiteFolder(0);
		a.Sync.CreateTempSiteResource("temp0", "Phone site", now, "0", "0", true);
		a.Sync.CreateAssetFolder("temp0", null);
		a.Sync.CreateTempAssetFolder("temp0", 0);
		a.Sync.CreateTempAssetResource("temp0", "temp0", "Phone asset", now, "1", "0", true);
		a.Sync.CreateMeasurementFolder("temp0", "temp0", null);
		a.Sync.CreateTempMeasurementFolder("temp0", "temp0", 0);
		a.Sync.CreateTempMeasurementResource("temp0", "temp0", "temp0", "TEV", "-1", "-1", "none", "none", "0", taken_and_prpds, true);
	}

	// one PRPD of 256 samples, coded as the phone stores it
	static String prpd(PDDetector a)
	{
		// 256 samples with inputs cycling from 0 to 39 are coded through
		// lookup_table_for_embedded_prpd, and the bytes are then turned into a UTF-8 string.
		byte[] coded = new byte[256];
		for (int i = 0; i < 256; i++)
			coded[i] = a.Utility.lookup_table_for_embedded_prpd(1, (byte) (i % 40));
		return new String(coded, UTF_8);
	}

	static void waitForTheEnd(PDDetector a) throws Exception
	{
		// Up to 400 rounds: sleeping lets the sync thread work, and idling the looper runs the UI
		// updates it posts, giving at least 20 seconds before the assertion below fails.
		for (int i = 0; i < 400 && a.findViewById(R.id.doing_sync_result).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
		}
		assertEquals(View.VISIBLE, a.findViewById(R.id.doing_sync_result).getVisibility());
	}

	// taps the list row whose cell at base+i shows text
	static void tapRow(PDDetector a, int base, String text)
	{
		// Only the first 64 cells, one page, are searched; rows beyond it are reached by id.
		for (int i = 0; i < 64; i++) {
			View v = a.findViewById(base + i);
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * Values compare as strings, so the number 5 matches "5", and a missing field is "null"; the
	 * first match is returned.
	 */
	static Map<String, Object> one(List<Map<String, Object>> records, String field, Object value)
	{
		for (Map<String, Object> r : records)
			if (String.valueOf(r.get(field)).equals(String.valueOf(value)))
				return r;
		throw new AssertionError("no record with " + field + " " + value + " in " + records);
	}

	// what another client of the server sends; returns the id in the reply
	String send(String method, String path, Object body) throws Exception
	{
		// Always the HTTP port, whatever the app itself is set to use.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + s.getHttpPort() + "/" + path).openConnection();
		c.setRequestMethod(method);
		c.setDoOutput(true);
		c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("a@b.c:Passw0rd+".getBytes(UTF_8)));
		// Every call passes a body, a byte[] sent as is or a String sent as UTF-8.
		c.getOutputStream().write(body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(UTF_8));
		String reply = new String(c.getInputStream().readAllBytes(), UTF_8);
		// The greedy leading .* keeps the last "id": in the reply, for example
		// {"id":17,"name":"x"} gives "17"; with no match, the reply comes back unchanged.
		return reply.replaceAll(".*\"id\":(\\d+).*", "$1");
	}

	static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), UTF_8);
	}

	static void write(File f, String text) throws Exception
	{
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}
}
