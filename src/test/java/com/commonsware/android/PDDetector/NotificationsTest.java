/*
 * Runs the host app through persons, RTUs and their notifications: creating, editing and deleting
 * them, paging past the first 32 persons, and emailing a notification once when an RTU's last
 * heartbeat is too old. Each helper expects a particular starting screen and ends back on a list,
 * as its own comment states. RTUTest supplies RTU creation, row taps and SMS messages. The mail
 * test runs a local SMTP server, feeds the SMS content provider and advances the main looper by
 * the poll interval so the app checks its RTUs.
 */
package com.commonsware.android.PDDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.commonsware.android.IPEC_RTU_LiveListView.IPEC_RTU_LiveListView;
import com.commonsware.android.stubs.SmsInbox;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	@Test
	public void personsAndAnRtusNotificationsAreAddedChangedAndDeleted()
	{
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_ihost_manage_people);
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_person_found_lang_string)));
		createPerson(a, "Ann", "ann@example.com", "+440000000001");
		RTUTest.tap(a, "Ann");
		// the person's name, not its folder
		assertEquals("Ann", a.getViewText(R.id.input_text_edit_person_name_status));
		assertEquals("ann@example.com", a.getViewText(R.id.input_text_edit_person_email_status));
		TestApp.type(a, R.id.input_text_edit_person_name_status, "Anna");
		TestApp.type(a, R.id.input_text_edit_person_email_status, "anna@example.com");
		// Saving returns to the list, where the person appears under the new name.
		TestApp.click(a, R.id.input_button_ihost_save_person);
		RTUTest.tap(a, "Anna");
		assertEquals("anna@example.com", a.getViewText(R.id.input_text_edit_person_email_status));

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_rtu_list);
		RTUTest.createRTU(a, "North", "11111111");
		openNotifications(a, "North");
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_notification_found_lang_string)));
		// Parameter 10, event 5, sent to the first person.
		createNotification(a, 10, 5, 0);
		RTUTest.tap(a, a.getString(R.string.rtu_event_source_lang_string));
		// The saved notification reopens with event 5 selected; it is changed to 6 and saved
		// again.
		assertEquals(5, ((Spinner) a.findViewById(R.id.creating_new_notification_event_spinner)).getSelectedItemPosition());
		((Spinner) a.findViewById(R.id.creating_new_notification_event_spinner)).setSelection(6);
		TestApp.click(a, R.id.input_button_ihost_save_notification);
		// the list shows the first 8 characters of the event on a phone
		RTUTest.tap(a, a.getString(R.string.comms_restored_lang_string).substring(0, 8));
		TestApp.click(a, R.id.input_button_edit_notification_delete);
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_notification_found_lang_string)));

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_ihost_manage_people);
		RTUTest.tap(a, "Anna");
		TestApp.click(a, R.id.input_button_edit_person_delete);
		assertTrue(TestApp.screen(a).contains(a.getString(R.string.no_person_found_lang_string)));
	}

	@Test
	public void personsPastOnePageAreReachedAndOneWithNoNameLetsNotificationsOpen()
	{
		PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
		TestApp.click(a, R.id.input_button_ihost_manage_people);
		// one saved with no name
		createPerson(a, "", "nobody@example.com", "+440000000000");
		// Thirty-nine more persons make 40 in all, counting the one with no name.
		for (int i = 1; i < 40; i++)
			createPerson(a, "Person " + i, "p" + i + "@example.com", "+440000000000");
		// a page holds 32, the rest come through "load more"
		assertNull(a.findViewById(IPEC_RTU_LiveListView.PROJECT_PERSONS_NAME_STARTING_ID + 32));
		RTUTest.tap(a, a.getString(R.string.load_more_lang_string));
		// Row offset 39 is the last of the 40 persons and opens the person editor.
		a.findViewById(IPEC_RTU_LiveListView.PROJECT_PERSONS_NAME_STARTING_ID + 39).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(R.layout.ihost_edit_person_standard_user, a.current_layout);

		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_back);
		TestApp.click(a, R.id.input_button_rtu_list);
		RTUTest.createRTU(a, "North", "11111111");
		openNotifications(a, "North");
		createNotification(a, 10, 5, 1);
		// Opening the new notification must reach its edit screen even though one person has no
		// name.
		RTUTest.tap(a, a.getString(R.string.rtu_event_source_lang_string));
		assertEquals(R.layout.ihost_edit_notification_standard_user, a.current_layout);
	}

	@Test
	public void anRtuGoneLateIsEmailedToItsNotificationOnce() throws Exception
	{
		// the mail server of IPEC_Notification, mail.example on port 587, is this machine (src/test/resources/hosts)
		GreenMail mail = new GreenMail(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// The sender's SMTP account. It is started before the app so the first poll can deliver
		// its message.
		mail.setUser("notifier@mail.example", "notifier@mail.example", "<password>");
		mail.start();
		try {
			// SMS content provider registered under the authority sms; the messages added to it
			// are the RTU's messages.
			SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
			PDDetector a = TestApp.signIn("ihost", "pda1", "123456");
			TestApp.click(a, R.id.input_button_ihost_manage_people);
			createPerson(a, "Ann", "ann@example.com", "+440000000001");
			TestApp.click(a, R.id.input_button_back);
			TestApp.click(a, R.id.input_button_rtu_list);
			RTUTest.createRTU(a, "North", "11111111");
			openNotifications(a, "North");
			createNotification(a, 10, 5, 0);

			// its last message is older than its call-in interval (one day)
			inbox.add(RTUTest.message(a, "11111111", System.currentTimeMillis() / 1000 - 2 * 86400, 16 /* heartbeat */, 20, 50, 10));
			// Advancing the looper by one poll interval runs the check that sends the email.
			ShadowLooper.idleMainLooper(PDDetector.RTU_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
			MimeMessage[] received = mail.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("ann@example.com", received[0].getAllRecipients()[0].toString());
			assertTrue(received[0].getSubject().contains("North"));
			assertTrue(GreenMailUtil.getBody(received[0]).contains(a.getString(R.string.comms_failed_rtu_late_lang_string)));

			// A second poll finds the same late RTU, but the count of received messages stays at
			// 1.
			ShadowLooper.idleMainLooper(PDDetector.RTU_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
			assertEquals(1, mail.getReceivedMessages().length);
		} finally {
			mail.stop();
		}
	}

	// from the persons list: a new person, back on the persons list
	static void createPerson(PDDetector a, String name, String email, String number)
	{
		// The same button id opens the form and then saves it.
		TestApp.click(a, R.id.input_button_ihost_create_new_person);
		TestApp.type(a, R.id.input_text_create_new_person_name_status, name);
		TestApp.type(a, R.id.input_text_create_new_person_email_status, email);
		TestApp.type(a, R.id.input_text_create_new_person_number_status, number);
		TestApp.click(a, R.id.input_button_ihost_create_new_person);
	}

	// from the RTU list: the notifications of this RTU, through its edit screen
	static void openNotifications(PDDetector a, String rtu)
	{
		RTUTest.tap(a, rtu);
		// Tapping the RTU name on its preview opens the edit screen, which leads to the
		// notifications.
		TestApp.click(a, R.id.ihost_sms_preview_rtu_name);
		TestApp.click(a, R.id.input_button_edit_rtu_notifications);
	}

	// from the notifications list: a new notification on this parameter and event to the person at this position
	static void createNotification(PDDetector a, int parameter, int event, int person)
	{
		// As with persons, the same button opens the form and then saves the notification.
		TestApp.click(a, R.id.input_button_ihost_create_new_notification);
		((Spinner) a.findViewById(R.id.creating_new_notification_parameter_spinner)).setSelection(parameter);
		((Spinner) a.findViewById(R.id.creating_new_notification_event_spinner)).setSelection(event);
		((Spinner) a.findViewById(R.id.creating_new_notification_person_spinner)).setSelection(person);
		TestApp.click(a, R.id.input_button_ihost_create_new_notification);
	}
}
