/*
 * Robolectric tests that drive PDDetector through its RTU screens as the ihost app, and check what
 * the screens and the RTU store show. Each test signs in, creates RTUs through the UI and feeds
 * encoded messages into a content provider registered under the "sms" authority. Messages reach
 * the app only when the main looper is advanced by PDDetector.RTU_POLL_INTERVAL_MS, or through a
 * refresh, so inbox adds must come before those steps. The message helper encodes values with the
 * app's own lookup table. The find and tap helpers locate text views by their exact text with a
 * depth-first walk, and tap runs the looper after each click so posted work finishes before the
 * next assertion.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.android.IPEC_RTU_LiveListView.IPEC_RTU_LiveListView;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.stubs.SmsInbox;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RTUTest
{
	@Test
	public void aMessageShowsUnderItsRtuWithItsValuesAndAlarms()
	{
		// The provider is registered before sign-in, and Robolectric builds a new one for each
		// test, so messages never carry over between tests.
		SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_rtu_list);
		// With no RTU created yet, the list shows the no-RTUs string instead of rows.
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_rtus_found_lang_string)));
		createRTU(a, "Substation A", "12345678");

		// Whole seconds one hour in the past, because the message carries a seconds timestamp; the
		// same value is later cast to int for fromTimestampToDate.
		long time = System.currentTimeMillis() / 1000 - 3600;
		// A message that cannot be decoded comes first, so the checks below also show that it does
		// not block the valid one after it.
		inbox.add("PDA:12345678,undecodable");
		// Identifier 12 is 8 + 4; in the other tests 8 alone sets the TEV alarm, so the 4 here is
		// AE1. The level of 30 becomes TEV average 30, a maximum of 35 and a PRPD of 30.
		inbox.add(message(a, "12345678", time, 12 /* TEV and AE1 in alarm */, 80, 60, 30));
		// Advancing the looper by one poll interval lets the app's scheduled read of the inbox
		// run.
		ShadowLooper.idleMainLooper(PDDetector.RTU_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
		// the RTU list shows it in alarm: yellow on red
		assertEquals(Color.YELLOW, find(a, "Substation A").getCurrentTextColor());

		// its serial number opens it as its name does
		tap(a, "12345678");
		// The SMS row is found by its date text. Its channel cells have ids offset from the date
		// cell's id by multiples of 4096: +4096 TEV, +2*4096 AE1 and +3*4096 AE2.
		String date = a.Utility.fromTimestampToDate((int) time);
		int row = find(a, date).getId();
		assertEquals(Color.RED, ((TextView) a.findViewById(row + 4096)).getCurrentTextColor());		// TEV
		assertEquals(Color.RED, ((TextView) a.findViewById(row + 2 * 4096)).getCurrentTextColor());	// AE1
		// AE2 has no alarm bit, so it gets this green rather than red.
		assertEquals(0xff009933, ((TextView) a.findViewById(row + 3 * 4096)).getCurrentTextColor());	// AE2

		// Tapping the date opens the details screen for that message.
		tap(a, date);
		assertEquals(date, a.getViewText(R.id.ihost_sms_details_date_time));
		// Temperature 80 and humidity 60 come straight from the message; AE3 max shows 35 because
		// message() sets every maximum to level + 5.
		assertEquals("(80 \u00b0)", a.getViewText(R.id.ihost_sms_details_temperature_val));
		assertEquals("(60 %)", a.getViewText(R.id.ihost_sms_details_humidity_val));
		assertEquals("(30 dB)", a.getViewText(R.id.ihost_sms_details_tev_avg_val));
		assertEquals("(35 dB)", a.getViewText(R.id.ihost_sms_details_ae3_max_val));
		assertEquals("(30 dB)", a.getViewText(R.id.ihost_sms_details_tev_prpd_val));
		// AE1 has its alarm bit set and AE2 does not, so they show the alarm and ok strings.
		assertEquals(a.getString(R.string.alarm_lang_string), a.getViewText(R.id.ihost_sms_details_ae1_alarm));
		assertEquals(a.getString(R.string.ok_lang_string), a.getViewText(R.id.ihost_sms_details_ae2_alarm));
	}

	@Test
	public void rtusAreChangedAndDeletedAndALateOneShowsNoCommunication()
	{
		SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_rtu_list);
		createRTU(a, "North", "11111111");
		createRTU(a, "South", "22222222");
		tap(a, "South");
		// Tapping the RTU name on its preview opens the edit form, where the name and call-in
		// interval are changed.
		TestApp.click(a, R.id.ihost_sms_preview_rtu_name);
		TestApp.type(a, R.id.input_text_edit_rtu_name_status, "South yard");
		TestApp.type(a, R.id.input_text_edit_rtu_call_in_interval_status, "600");
		TestApp.click(a, R.id.input_button_edit_rtu_save);
		// After saving, the preview shows the new name.
		assertEquals("South yard", a.getViewText(R.id.ihost_sms_preview_rtu_name));

		// its last message is older than its call-in interval
		inbox.add(message(a, "22222222", System.currentTimeMillis() / 1000 - 7200, 16 /* heartbeat */, 20, 50, 10));
		// Two backs return to the main screen; the refresh there, rather than idling the looper,
		// brings in the new message before the list opens again.
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_refresh);
		TestApp.click(a, R.id.input_button_rtu_list);
		// A late RTU is drawn in gray on the list, unlike the yellow of an RTU in alarm.
		assertEquals(Color.GRAY, find(a, "South yard").getCurrentTextColor());

		String error = a.getString(R.string.error_the_requested_operation_was_not_successful_lang_string);
		// The RTUs are deleted in order. After North, the one left is found under its new name
		// because it was renamed earlier in this test.
		for (String name : new String[] {"North", "South yard"}) {
			tap(a, name);
			TestApp.click(a, R.id.ihost_sms_preview_rtu_name);
			TestApp.click(a, R.id.input_button_edit_rtu_delete);
			// A failed delete shows the error toast, so the check is that the latest toast is
			// anything else.
			assertNotEquals(error, ShadowToast.getTextOfLatestToast());
			// the folders left are numbered from 0 again
			if (name.equals("North"))
				assertEquals("rtu0", a.RTU_Sync.getInfoOfAResource(2, 0, null));
		}
		// Once both are gone the store counts zero RTUs and the list falls back to the no-RTUs
		// string.
		assertEquals(0, a.RTU_Sync.getNumberOfRTUs());
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_rtus_found_lang_string)));
	}

	@Test
	public void theTrendAndTheCumulativePrpdShowWhatTheMessagesHeld()
	{
		SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_rtu_list);
		createRTU(a, "East", "33333333");
		tap(a, "East");
		// The start of the hour three hours ago plus one minute; at 10:25 this gives 07:01, and
		// the second message lands at 08:01, both in the past.
		long hour = (System.currentTimeMillis() / 1000 / 3600 - 3) * 3600 + 60;
		// Identifier 0 sets no alarm, and 8 sets TEV. Temperatures 21 and 23 become the two trend
		// points. Levels 20 and 40 give the two PRPD bands checked below.
		inbox.add(message(a, "33333333", hour, 0, 21, 40, 20));
		inbox.add(message(a, "33333333", hour + 3600, 8 /* TEV in alarm */, 23, 45, 40));
		ShadowLooper.idleMainLooper(PDDetector.RTU_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);

		// the graphs page heads with the newest message
		TestApp.click(a, R.id.input_button_ihost_sms_preview_graphs);
		String newest = a.Utility.fromTimestampToDate((int) hour + 3600);
		// Only the date part, the first 10 characters of the formatted timestamp, is converted and
		// shown as the last communication.
		assertEquals(a.Utility.IhostConversionDate(newest.substring(0, 10)), a.getViewText(R.id.ihost_sms_preview_last_communication));
		// The preview follows the newest message, whose identifier 8 sets the TEV alarm.
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.ihost_sms_preview_tev_alarm)).getCurrentTextColor());

		TestApp.click(a, R.id.trend_select_temperature);
		// The temperature trend is the first data set of chart1, with one entry per message,
		// oldest first.
		List<Entry> points = ((LineChart) a.findViewById(R.id.chart1)).getData().getDataSets().get(0).getEntries();
		assertEquals(2, points.size());
		assertEquals(21f, points.get(0).getVal(), 0f);
		assertEquals(23f, points.get(1).getVal(), 0f);
		assertNotNull(a.rtu_view.getSortedID(0));

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_prpd_tev);
		// The progress text reads "ready" once the cumulative PRPD has been drawn.
		assertEquals(a.getString(R.string.ready_lang_string), a.getViewText(R.id.doing_sms_trend_progress));
		assertNotNull(a.rtu_view.getSortedID(0));
		// one dot a phase column at each message's TEV level, rows 63-40 and 63-20 of the 64, drawn 100 high
		Bitmap prpd = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ihost_sms_trend_prpds_bitmap)).getDrawable()).getBitmap();
		// the last PRPD drawn can be shared with a long click
		assertTrue(a.findViewById(R.id.ihost_sms_trend_prpds_bitmap).performLongClick());
		// A band starts at each hit row that is row 0 or whose row above is not a hit, so two
		// messages at different levels give two bands.
		int bands = 0;
		for (int y = 0; y < prpd.getHeight(); y++)
			if (hit(prpd, y) && (y == 0 || !hit(prpd, y - 1)))
				bands++;
		assertEquals(2, bands);
		// A level maps to row 63 - level of 64, and + 0.5 aims at the middle of that row. For a
		// bitmap 100 high, level 40 gives (23.5 * 100 / 64) = 36, and level 20 gives 67.
		assertTrue(hit(prpd, (int) ((63 - 40 + 0.5f) * prpd.getHeight() / 64)));
		assertTrue(hit(prpd, (int) ((63 - 20 + 0.5f) * prpd.getHeight() / 64)));
	}

	@Test
	public void theMessagesShowNewestFirstAndAllThroughLoadMore()
	{
		SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_rtu_list);
		createRTU(a, "East", "33333333");
		tap(a, "East");
		// one a day, stored oldest first; only the newest has TEV in alarm
		long first = (System.currentTimeMillis() / 1000 / 86400 - 40) * 86400 + 3600;
		for (int k = 0; k < 40; k++)
			inbox.add(message(a, "33333333", first + k * 86400, k == 39 ? 8 : 0, 20, 50, 10));
		ShadowLooper.idleMainLooper(PDDetector.RTU_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.ihost_sms_preview_tev_alarm)).getCurrentTextColor());
		// Row k has the id PROJECT_SMSS_DATE_TIME_STARTING_ID + k and holds message 39 - k, so row
		// 0 is the newest. Ids 32 to 39 only exist after "load more" is tapped.
		for (int k = 0; k < 40; k++) {
			// a page holds 32, the rest come through "load more"
			if (k == 32)
				tap(a, a.getString(R.string.load_more_lang_string));
			TextView row = (TextView) a.findViewById(IPEC_RTU_LiveListView.PROJECT_SMSS_DATE_TIME_STARTING_ID + k);
			assertEquals(a.Utility.fromTimestampToDate((int) (first + (39 - k) * 86400)), row.getText().toString());
		}
		// Tapping the last row, the oldest message, opens its details.
		tap(a, a.Utility.fromTimestampToDate((int) first));
		assertEquals(a.Utility.fromTimestampToDate((int) first), a.getViewText(R.id.ihost_sms_details_date_time));
	}

	/**
	 * A row counts as hit when its pixel in the middle column is not white; the test uses this to
	 * find the PRPD dots.
	 */
	static boolean hit(Bitmap prpd, int y)
	{
		return prpd.getPixel(prpd.getWidth() / 2, y) != Color.WHITE;
	}

	@Test
	public void theStoreReportsItsUpdatesAndDeletes()
	{
		// Here the store is driven directly through IPEC_RTU_Sync and through list views built
		// with newRTUView, not through the screens.
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		IPEC_RTU_Sync s = a.RTU_Sync;
		// The first RTU added gets the folder rtu0, and its first SMS is sms0.
		a.newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTUS, null, null).addItem("West");
		a.newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMSS, "rtu0", null).addItem("1700000000@0@1@kA@aaaa@bbbb@c@d@e@f");
		// The 14-argument update returns true on success, and resource field 25 of rtu0 reads back
		// the "yes" that was passed.
		assertTrue(s.UpdateSMSInfoFile("sms0", "rtu0", "1700000000", "0", "1", "kA", "aaaa", "bbbb", "c", "d", "e", "f", "yes", "no"));
		assertEquals("yes", s.getInfoOfAResource(25, 0, "rtu0"));

		IPEC_RTU_LiveListView notifications = a.newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_NOTIFICATIONS, "rtu0", null);
		notifications.addItem("10@5@West@ann@example.com@+440000000001@none");
		// The notification is updated from 5 to 6. After reload, the sorted list still has
		// notification0 first.
		assertTrue(s.UpdateNotificationInfoFile("notification0", "rtu0", "10", "6", "West", "ann", "example.com", "+440000000001", "none"));
		notifications.reload();
		assertEquals("notification0", notifications.getSortedID(0));
		IPEC_RTU_LiveListView persons = a.newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_PERSONS, null, null);
		persons.addItem("Ann@ann@example.com@+440000000001");
		persons.reload();
		assertEquals("person0", persons.getSortedID(0));

		// Folders are deleted from the innermost out, person, notification, SMS and then RTU, and
		// each delete must report true.
		assertTrue(s.DeletePersonFolder("person0"));
		assertTrue(s.DeleteNotificationFolder("rtu0", "notification0"));
		assertTrue(s.DeleteSMSFolder("rtu0", "sms0"));
		assertTrue(s.DeleteRTUFolder("rtu0"));
	}

	@Test
	public void theMmsAndPendingReadersAskForColumnsTheirSourcesHave()
	{
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		// One provider holds an MMS under the "mms" authority and another holds a pending entry
		// under "mms-sms". Both readers return -1 against them.
		Robolectric.setupContentProvider(SmsInbox.class, "mms").addMms("report");
		Robolectric.setupContentProvider(SmsInbox.class, "mms-sms").addPending(1);
		assertEquals(-1, a.RTU_Dev.readForNewMMS(false));
		assertEquals(-1, a.RTU_Dev.readForNewPendingSMS(false));
	}

	// from the RTU list: a new RTU with this name and serial number, back on the RTU list
	static void createRTU(PDDetector a, String name, String serial_number)
	{
		// The create button is clicked once before typing the name and once after it.
		TestApp.click(a, R.id.input_button_ihost_create_new_rtu);
		TestApp.type(a, R.id.input_text_ihost_new_rtu_name, name);
		TestApp.click(a, R.id.input_button_ihost_create_new_rtu);
		// The new RTU is opened by its name, and the name view on its preview leads to the edit
		// form where the serial number is set.
		tap(a, name);
		TestApp.click(a, R.id.ihost_sms_preview_rtu_name);
		TestApp.type(a, R.id.input_text_edit_rtu_sn_status, serial_number);
		TestApp.click(a, R.id.input_button_edit_rtu_save);
		// Back returns to the RTU list, which later steps in every test rely on.
		TestApp.click(a, R.id.input_button_back);
	}

	// an RTU message as IPEC_RTU_Device decodes it: 11 comma-separated fields of fixed length, each value
	// one character; the maximum levels are 5 above the averages, the PRPDs all at the average level
	static String message(PDDetector a, String serial_number, long time, int identifier, int temperature, int humidity, int level)
	{
		// Each PRPD is one encoded character at the average level, repeated 64 times for the first
		// PRPD and 16 times for each of the others.
		String prpd = code(a, level);
		// The fields are serial, decimal time, identifier, a constant 1, temperature and humidity,
		// four averages, four maxima and then the four PRPDs, 11 in all after the "PDA:" prefix.
		return "PDA:" + serial_number + "," + time + "," + code(a, identifier) + "," + code(a, 1) + "," + code(a, temperature, humidity)
				+ "," + code(a, level, level, level, level) + "," + code(a, level + 5, level + 5, level + 5, level + 5)
				+ "," + prpd.repeat(64) + "," + prpd.repeat(16) + "," + prpd.repeat(16) + "," + prpd.repeat(16);
	}

	/**
	 * Each value is cast to a byte, passed through lookup_table_for_embedded_prpd with table 1,
	 * and appended as one char, so the result has one character per value.
	 */
	static String code(PDDetector a, int... values)
	{
		StringBuilder sb = new StringBuilder();
		for (int v : values)
			sb.append((char) a.Utility.lookup_table_for_embedded_prpd(1, (byte) v));
		return sb.toString();
	}

	/**
	 * When no view holds the text, the error lists the whole screen to show what was there
	 * instead.
	 */
	static TextView find(PDDetector a, String text)
	{
		TextView v = find(a.findViewById(android.R.id.content), text);
		if (v == null)
			throw new AssertionError("no \"" + text + "\" on this screen:\n" + TestApp.screen(a));
		return v;
	}

	/**
	 * This is a depth-first walk in child order that returns the first TextView whose text matches
	 * exactly, or null.
	 */
	static TextView find(View v, String text)
	{
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * The click may post work, so the main looper is idled until that work has run.
	 */
	static void tap(PDDetector a, String text)
	{
		find(a, text).performClick();
		ShadowLooper.idleMainLooper();
	}
}
