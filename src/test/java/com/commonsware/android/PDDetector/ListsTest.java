/*
 * Exercises the scanner app's project lists. Sites and assets are created from the menu, filtered,
 * reordered by ticks and by distance, paged and marked for deletion, and a stored TEV measurement
 * is opened in detail. Rows are found by scanning view ids from a list's starting id for matching
 * text and tapped with the main looper run after each click. Order on screen is checked against
 * TestApp's text dump. The last test builds list views directly to check calls on list types that
 * hold no such data.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.android.IPEC_LiveListView.IPEC_LiveListView;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListsTest
{
	/**
	 * Starting ids of the list rows: row i has the starting id plus i. An asset's tick sits at the
	 * same offset from TICK as its name does from ASSET.
	 */
	static final int SITE = IPEC_LiveListView.PROJECT_SITES_NAME_STARTING_ID;
	static final int ASSET = IPEC_LiveListView.PROJECT_ASSETS_NAME_STARTING_ID;
	static final int TICK = IPEC_LiveListView.PROJECT_ASSETS_TICK_STARTING_ID;

	@Test
	public void sitesAssetsAndAMeasurementFromTheMenu()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		TestApp.click(a, R.id.input_button_project);
		assertTrue(TestApp.screen(a).contains("No sites found"));
		for (String name : new String[] {"North Yard", "South Yard", "Depot"})
			add(a, name, R.id.input_text_project_new_site_name, R.id.input_button_create_new_site);
		// Sites appear sorted by name, not in the order they were created.
		assertInOrder(a, "Depot", "North Yard", "South Yard");

		TestApp.type(a, R.id.input_text_sites_filter, "Yard");
		TestApp.click(a, R.id.action_bar_action_search);
		// The Yard filter hides Depot and keeps the other two in order.
		assertFalse(TestApp.screen(a).contains("Depot"));
		assertInOrder(a, "North Yard", "South Yard");
		TestApp.click(a, R.id.action_bar_action_compass);
		// After the compass action, Depot is listed again.
		assertInOrder(a, "Depot");

		// a tap selects the site, a second one opens its assets
		tap(row(a, SITE, "North Yard"));
		tap(row(a, SITE, "North Yard"));
		assertEquals(R.layout.project_assets_list_scanner_app_standard_user, a.current_layout);
		assertTrue(TestApp.screen(a).contains("Site: North Yard"));
		for (String name : new String[] {"Pump", "Valve", "Tank"})
			add(a, name, R.id.input_text_project_new_asset_name, R.id.input_button_create_new_asset);
		assertInOrder(a, "Pump", "Valve", "Tank");
		// The tick id is TICK plus the name row's offset from ASSET.
		tap(a.findViewById(TICK + row(a, ASSET, "Pump").getId() - ASSET));
		tap(a.findViewById(TICK + row(a, ASSET, "Tank").getId() - ASSET));
		// Ticking Pump and Tank changes the order from Pump, Valve, Tank to Tank, Valve, Pump.
		assertInOrder(a, "Tank", "Valve", "Pump");
		tap(row(a, ASSET, "Valve"));
		TestApp.click(a, R.id.input_button_mark_for_deleting);
		// Marking strikes through only the selected row.
		assertTrue((row(a, ASSET, "Valve").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertFalse((row(a, ASSET, "Tank").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		// a TEV measurement of the tank, as the scan stores it
		String site = a.Assets.getCurrentSiteId();
		String tank = null;
		// Finds the tank's resource id by checking the site's first three assets for the one whose
		// info reads Tank.
		for (int i = 0; i < 3; i++)
			if ("Tank".equals(a.Sync.getInfoOfAResource(26, i, site, null)))
				tank = a.Sync.getInfoOfAResource(25, i, site, null);
		StringBuilder prpd = new StringBuilder();
		// 256 PRPD characters from the app's own lookup table, with 3 of every 16 columns at 40
		// and the rest at 4. They are stored after the time and an @ sign.
		for (int i = 0; i < 256; i++)
			prpd.append((char) a.Utility.lookup_table_for_embedded_prpd(1, (byte) (i % 16 < 3 ? 40 : 4)));
		String taken = a.Utility.GetDateAndTimeOfNow();
		assertTrue(a.Sync.CreateTempMeasurementResource(site, tank, "temp0", "TEV", "-1", "-1", "none", "none", "0", taken + "@" + prpd, true));

		tap(row(a, ASSET, "Tank"));
		tap(row(a, ASSET, "Tank"));
		assertEquals(R.layout.project_measurements_list_scanner_app_standard_user, a.current_layout);
		// The measurement row is labelled with the time it was taken.
		tap(row(a, IPEC_LiveListView.PROJECT_MEASUREMENTS_NAME_STARTING_ID, taken));
		assertEquals(R.layout.project_measurement_details_scanner_app_service_user, a.current_layout);
		assertEquals("North Yard", a.getViewText(R.id.project_measurement_name_of_site));
		assertEquals("Tank", a.getViewText(R.id.project_measurement_name_of_asset));
		assertEquals("TEV", a.getViewText(R.id.project_measurement_prpds_channel));
		assertTrue(a.getViewText(R.id.project_measurement_prpds_highest_pd_component).endsWith("dB"));
		assertNotNull(((ImageView) a.findViewById(R.id.project_measurement_prpds_bitmap)).getDrawable());

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		assertInOrder(a, "Tank", "Valve", "Pump");
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
	}

	@Test
	public void onTheSecondPageOneRowStaysHighlighted()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		String now = a.Utility.GetDateAndTimeOfNow();
		// Seventy sites are more than one page holds, so Site 64 is not on the first page.
		for (int i = 0; i < 70; i++)
			a.Sync.CreateTempSiteResource(String.format("s%02d", i), String.format("Site %02d", i), now, "0", "0", true);
		TestApp.click(a, R.id.input_button_project);
		assertFalse(TestApp.screen(a).contains("Site 64"));
		// The finishing row moves to the next page, which runs from Site 64 to Site 69.
		tap(a.findViewById(IPEC_LiveListView.PROJECT_SITES_FINISHING_ID));
		assertInOrder(a, "Site 64", "Site 69");
		TextView first = row(a, SITE, "Site 64");
		TextView second = row(a, SITE, "Site 65");
		tap(first);
		tap(second);
		// Only the most recently tapped row is red; the row tapped before it goes back to dark
		// grey.
		assertEquals(Color.DKGRAY, first.getCurrentTextColor());
		assertEquals(Color.RED, second.getCurrentTextColor());
		TestApp.click(a, R.id.input_button_page_down);
		// Paging down from the last page returns to the first page, Site 00 to Site 63.
		assertInOrder(a, "Site 00", "Site 63");
	}

	@Test
	public void theNearestSiteComesFirst()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		String now = a.Utility.GetDateAndTimeOfNow();
		for (int i = 0; i < 3; i++)
			a.Sync.CreateTempSiteResource("s" + i, "Site", now, "0", "0", true);
		// in the folders' order: 0 m, about 1.1 km, about 2.2 km away; their names in the reverse order
		for (int i = 0; i < 3; i++) {
			String id = a.Sync.getInfoOfAResource(3, i, null, null);
			// The longitude strings are 0.00, 0.01 and 0.02 degrees at latitude 0, roughly 0, 1.1
			// and 2.2 km from the origin. Names are given in reverse order, C, B, A.
			a.Sync.UpdateSiteInfoFile(id, id, "Site " + (char) ('C' - i), now, "0", "0.0" + i, "no", "no", "no", "no");
		}
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(0);
		here.setLongitude(0);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The network provider reports a last known location at latitude 0, longitude 0.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

		TestApp.click(a, R.id.input_button_project);
		assertInOrder(a, "Site A", "Site B", "Site C");
		TestApp.click(a, R.id.action_bar_action_compass);
		// The compass sorts by distance from that location, so Site C at 0 m comes first.
		assertInOrder(a, "Site C", "Site B", "Site A");
		// the two providers stop sending fixes once the app is gone
		assertEquals(2, shadowOf(lm).getLocationUpdateListeners().size());
		new Instrumentation().callActivityOnDestroy(a);
		assertEquals(0, shadowOf(lm).getLocationUpdateListeners().size());
	}

	@Test
	public void listsLeaveAloneWhatTheyDoNotHave()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		// notifications and persons have no sorted table, and do not read the SMS one
		assertEquals(0, a.Selection.getSortedIndex(IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS, 1));
		a.Selection.setMaxNumberOfItems(IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SMSS, 4);
		// sorted is filled directly. SMS reads it back at index 1 once its item count is set,
		// while notifications do not.
		a.Selection.sorted[1] = 3;
		assertEquals(3, a.Selection.getSortedIndex(IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SMSS, 1));
		assertEquals(0, a.Selection.getSortedIndex(IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS, 1));

		String now = a.Utility.GetDateAndTimeOfNow();
		a.Sync.CreateTempSiteResource("s0", "Site", now, "0", "0", true);
		a.Sync.CreateTempAssetResource("s0", "a0", "Pump", now, "1", "0", true);
		// an assets list keeps no favourites
		list(a, IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_ASSETS).toggleNameAsFavorite("Pump", true);
		// the scan preview has no rows, and gives Selection no measurement ids to clear
		TextView other = new TextView(a);
		other.setId(7);
		other.setText("kept");
		((ViewGroup) a.findViewById(android.R.id.content)).addView(other);
		list(a, IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_MEASUREMENTS_PREVIEW).pageClear();
		assertEquals("kept", other.getText().toString());
	}

	static IPEC_LiveListView list(PDDetector a, int type)
	{
		// A list view of the given type for site s0 and asset a0, built on the activity's shared
		// objects, with every boolean argument false.
		return new IPEC_LiveListView(type, a, a.Sync, a.Utility, a.Selection, null, a.Loc1, a.Loc2, "s0", "a0", null, false, false, false, false);
	}

	static void add(PDDetector a, String name, int text, int button)
	{
		TestApp.click(a, R.id.action_bar_action_add_item);
		TestApp.type(a, text, name);
		TestApp.click(a, button);
	}

	static TextView row(PDDetector a, int base, String text)
	{
		// Checks ids from base to base + 1023 for a TextView with exactly this text. The lowest
		// matching id wins; if none matches, the failure includes the screen dump.
		for (int i = 0; i < 1024; i++) {
			View v = a.findViewById(base + i);
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
				return (TextView) v;
		}
		throw new AssertionError("no row " + text + " on\n" + TestApp.screen(a));
	}

	static void tap(View v)
	{
		// Runs the main looper after the click so posted work is done before the next check.
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	static void assertInOrder(PDDetector a, String... texts)
	{
		String s = TestApp.screen(a);
		int at = -1;
		for (String t : texts) {
			// Each text must appear followed by a newline at a later position than the text before
			// it. indexOf finds the first occurrence, so a missing text gives -1 and fails the
			// check.
			int next = s.indexOf(t + "\n");
			assertTrue(t + " after " + at + " on\n" + s, next > at);
			at = next;
		}
	}
}
