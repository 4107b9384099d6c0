/*
 * Robolectric tests of the scanner app's settings and setup screens. They check that changes
 * survive a new sign-in, which builds a fresh activity that loads what was stored, and that they
 * feed the connection object. They also cover refusing a URL entry point other than the one first
 * adopted, help dialogs opened by a long press, acquisition defaults with an '@' in a name, and
 * the new AE algorithm flag. Screen contents are compared through TestApp.screen dumps.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;

import com.commonsware.android.IPEC_Setup.IPEC_Setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@Test
	public void changedSettingsAreThereAfterTheAppStartsAgainAndFeedTheConnection()
	{
		PDDetector a = TestApp.signIn("scanner", "engineer", "123456");
		TestApp.click(a, R.id.input_button_settings);
		// An engineer gets the service user settings layout.
		assertEquals(R.layout.settings_scanner_app_service_user, a.current_layout);
		TestApp.type(a, R.id.input_text_setup_url_entry_point, "127.0.0.1:8080");
		// These clicks turn HTTPS off and demo mode on. Both take effect as soon as the user backs
		// out, as the next asserts show.
		TestApp.click(a, R.id.input_button_toggle_https);
		TestApp.click(a, R.id.input_button_toggle_simulation);
		TestApp.click(a, R.id.input_button_back);
		assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
		assertTrue(a.simulation_mode);
		assertFalse(a.Conn.USE_HTTPS);

		TestApp.click(a, R.id.input_button_sync_settings);
		TestApp.click(a, R.id.input_button_toggle_sync_download_measurement_content);
		((Spinner) a.findViewById(R.id.sync_number_of_weeks_for_getting_fresh_measurements_from_server_spinner)).setSelection(4);
		TestApp.click(a, R.id.input_button_back);

		// Signing in again builds a new activity, so these values can only come from stored
		// settings.
		a = TestApp.signIn("scanner", "engineer", "123456");
		assertTrue(a.Conn.sync_download_measurement_content);
		assertEquals(4, a.Conn.IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER);
		TestApp.click(a, R.id.input_button_settings);
		String s = TestApp.screen(a);
		// In the dump the URL appears between underscores and each toggle state in brackets.
		assertTrue(s, s.contains("_127.0.0.1:8080_\nHTTPS\n[Off]"));
		// the demo mode is not stored
		assertTrue(s, s.contains("Demo mode\n[Off]"));
	}

	@Test
	public void aUrlEntryPointOtherThanTheAdoptedOneIsRefused()
	{
		PDDetector a = TestApp.signIn("scanner", "super", "123456");
		TestApp.click(a, R.id.input_button_settings);
		// The first URL is adopted once the user backs out; the second one differs and is refused.
		TestApp.type(a, R.id.input_text_setup_url_entry_point, "127.0.0.1:8080");
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_settings);
		TestApp.type(a, R.id.input_text_setup_url_entry_point, "localhost:9090");
		TestApp.click(a, R.id.input_button_back);
		// The refusal keeps the admin on the settings screen with a warning toast and restores the
		// adopted URL.
		assertEquals(R.layout.settings_scanner_app_service_admin, a.current_layout);
		assertEquals(a.getString(R.string.url_entry_point_does_not_match_attention_please_lang_string), ShadowToast.getTextOfLatestToast());
		assertEquals("127.0.0.1:8080", a.getViewText(R.id.input_text_setup_url_entry_point));

		a = TestApp.signIn("scanner", "super", "123456");
		TestApp.click(a, R.id.input_button_settings);
		// After a new sign-in the adopted URL is still there, so the refused one was never stored.
		assertEquals("127.0.0.1:8080", a.getViewText(R.id.input_text_setup_url_entry_point));
	}

	@Test
	public void aLongPressOnAHelpViewShowsItsHelp()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		TestApp.click(a, R.id.input_button_settings);
		assertEquals(R.layout.settings_scanner_app_standard_user, a.current_layout);
		// The long-pressed help view opens a dialog with that setting's title and help text.
		a.findViewById(R.id.input_button_toggle_simulation_help).performLongClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.demo_mode_lang_string), shadowOf(d).getTitle().toString());
		assertEquals(a.getString(R.string.help_settings_demo_mode_lang_string), shadowOf(d).getMessage().toString().trim());

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_sync_settings);
		a.findViewById(R.id.input_button_toggle_sync_full_sync_help).performLongClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.help_sync_settings_force_full_sync_lang_string), shadowOf(d).getMessage().toString().trim());
	}

	// the acquisition defaults: at most 32 PRPDs; an '@' in a name no longer shifts the later fields
	@Test
	public void acquisitionDefaultsKeepANameWithAnAt()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "123456");
		TestApp.click(a, R.id.input_button_setup);
		TestApp.type(a, R.id.input_text_setup_acquire_substation_name, "North");
		TestApp.type(a, R.id.input_text_setup_acquire_panel_asset_name, "Bay@3");
		// Thirty presses stop at the cap, so the count reads 32.
		for (int i = 0; i < 30; i++)
			TestApp.click(a, R.id.input_button_number_of_acquired_prpds_inc);
		assertEquals("32", a.getViewText(R.id.input_text_setup_number_of_acquired_prpds));
		TestApp.click(a, R.id.input_button_back);

		a = TestApp.signIn("scanner", "user", "123456");
		TestApp.click(a, R.id.input_button_setup);
		// After a new sign-in the panel name is still followed by its PRPD count of 32 in the
		// dump, so the '@' moved no field.
		assertTrue(TestApp.screen(a), TestApp.screen(a).contains("_North_\nPanel asset name\n_Bay_3_\nNumber of acquired PRPDs\n[-]\n32\n"));
	}

	// saving before loading no longer throws; the new AE algorithm is saved and loaded
	@Test
	public void savingBeforeLoadingAndTheNewAeAlgorithm()
	{
		PDDetector a = TestApp.signIn("scanner", "engineer", "123456");
		TestApp.click(a, R.id.input_button_settings);
		TestApp.click(a, R.id.input_button_toggle_new_ae_algorithm);
		TestApp.click(a, R.id.input_button_back);
		a = TestApp.signIn("scanner", "engineer", "123456");
		// The toggled algorithm flag was stored and is loaded on the new sign-in.
		assertTrue(a.Setup.use_new_ae_algorithm);

		// A fresh IPEC_Setup that has loaded nothing must still save both its setup and its
		// substation asset without throwing.
		IPEC_Setup fresh = new IPEC_Setup(a, false);
		fresh.save_app_setup();
		fresh.save_app_substation_asset();
	}
}
