/*
 * Robolectric test of the licence screen: TestApp.start lands on it, a typed code is refused with
 * the not-accepted message, and an empty code keeps the screen as well.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void licenceCheckRefusesAndTheLicenceScreenRefusesEnteredCodes()
	{
		PDDetector a = TestApp.start("scanner");
		assertEquals(R.layout.license, a.current_layout);

		TestApp.type(a, R.id.input_text_license, "123456");
		TestApp.click(a, R.id.input_button_license);
		assertEquals(R.layout.license, a.current_layout);
		assertEquals(a.getString(R.string.code_your_entered_has_not_been_accepted_lang_string), a.getViewText(R.id.license_status));

		TestApp.type(a, R.id.input_text_license, "");
		TestApp.click(a, R.id.input_button_license);
		assertEquals(R.layout.license, a.current_layout);

		// the entered code was stored: the next start checks it again and refuses it
		a.License.load_license();
		// Reloading gives the code typed last, which is the empty one, and a new start still stops
		// on the licence screen.
		assertEquals("", a.License.code);
		assertEquals(R.layout.license, TestApp.start("scanner").current_layout);
	}
}
