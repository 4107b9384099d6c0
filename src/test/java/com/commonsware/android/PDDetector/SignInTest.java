/*
 * Robolectric tests of signing in. Each test judges the result by the layout the activity ends on
 * after TestApp.signIn starts the chosen launcher variant, passes the licence check, types the
 * login and password and taps sign in. Built-in accounts with password 123456 reach the menu of
 * their own variant. A wrong or empty password, or an account of the other variant, leaves
 * R.layout.main. The server test signs in through the WebServer stub over HTTP and then HTTPS,
 * signs in again after the server stops, and checks that signing out leaves the login filled in.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.commonsware.android.stubs.WebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	@Test
	public void eachAccountReachesTheMenuOfItsAppType()
	{
		assertEquals(R.layout.main_menu_scanner_app, TestApp.signIn("scanner", "user", "123456").current_layout);
		assertEquals(R.layout.main_menu_service_app, TestApp.signIn("scanner", "service", "123456").current_layout);
		assertEquals(R.layout.main_menu_ihost_app, TestApp.signIn("ihost", "pda1", "123456").current_layout);
		// an iHost account is not one of the scanner variant's
		assertEquals(R.layout.main, TestApp.signIn("scanner", "pda1", "123456").current_layout);
	}

	@Test
	public void wrongOrEmptyPasswordIsRefused()
	{
		PDDetector a = TestApp.signIn("scanner", "user", "654321");
		assertEquals(R.layout.main, a.current_layout);
		assertTrue(a.getViewText(R.id.sign_in_status).length() > 0);
		assertEquals(R.layout.main, TestApp.signIn("scanner", "user", "").current_layout);
	}

	@Test
	public void serverUserSignsInOverHttpAndHttpsAndIsRemembered() throws Exception
	{
		WebServer server = WebServer.start(0, 0, "alice@example.com", "Passw0rd+", "standard", "user");
		try {
			PDDetector a = TestApp.signInOn(server, "alice@example.com", "Passw0rd+");
			assertEquals(R.layout.main_menu_scanner_app, a.current_layout);
			assertEquals("1", a.User.getUserID());

			// Each signIn starts a new activity, so the switch to the HTTPS port only reaches it
			// through the settings that save_app_setup stores.
			a.Setup.url_entry_point = "localhost:" + server.getHttpsPort();
			a.Setup.https = true;
			a.Setup.save_app_setup();
			a = TestApp.signIn("scanner", "alice@example.com", "Passw0rd+");
			assertEquals(R.layout.main_menu_scanner_app, a.current_layout);

			a = TestApp.signIn("scanner", "alice@example.com", "wrong");
			assertEquals(R.layout.main, a.current_layout);
		} finally {
			server.stop();
		}
		// the server is gone: the remembered user signs in again, and the last login is offered
		PDDetector a = TestApp.signIn("scanner", "alice@example.com", "Passw0rd+");
		assertEquals(R.layout.main_menu_scanner_app, a.current_layout);

		TestApp.click(a, R.id.input_button_signout);
		assertEquals(R.layout.main, a.current_layout);
		assertFalse(a.User.HasSignedIn());
		assertEquals("alice@example.com", a.getViewText(R.id.input_text_login));
	}
}
