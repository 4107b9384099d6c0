package com.commonsware.android.PDDetector;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.commonsware.android.stubs.WebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// Starts the app as its launcher does and drives its screens for tests and tries
public class TestApp
{
	// variant: "scanner" (the launcher PDDetector) or "ihost" (the launcher alias PDDetectorIHost)
	public static PDDetector start(String variant)
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		String name = variant.equals("ihost") ? ".PDDetectorIHost" : ".PDDetector";
		intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.commonsware.android.PDDetector" + name));
		return Robolectric.buildActivity(PDDetector.class, intent).setup().get();
	}

	// the app behind the licence check: the step that a passed check leads to
	public static PDDetector startBehindLicence(String variant)
	{
		PDDetector a = start(variant);
		a.afterLicenseCheck();
		return a;
	}

	public static PDDetector signIn(String variant, String login, String password)
	{
		PDDetector a = startBehindLicence(variant);
		type(a, R.id.input_text_login, login);
		type(a, R.id.input_text_password, password);
		click(a, R.id.input_button_signin);
		return a;
	}

	// signs in on the web server's stand-in, the app pointed at it by its settings
	public static PDDetector signInOn(WebServer server, String login, String password)
	{
		PDDetector a = startBehindLicence("scanner");
		a.Setup.url_entry_point = "127.0.0.1:" + server.getHttpPort();
		a.Setup.https = false;
		a.Setup.save_app_setup();
		return signIn("scanner", login, password);
	}

	// connects the detector of demo mode from the menu and waits for its device screen
	public static void connectDemoDetector(PDDetector a, int device_screen)
	{
		a.simulation_mode = true;
		click(a, R.id.input_button_connect);
		click(a, R.id.scan_device1);
		click(a, R.id.input_button_connect);
		waitFor(() -> a.current_layout == device_screen);
	}

	public static void type(PDDetector a, int id, String text)
	{
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(PDDetector a, int id)
	{
		View v = a.findViewById(id);
		if (v == null)
			throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on this screen");
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	// waits for what the real-time threads (the protocol's simulator, the sync) bring, running the main looper meanwhile
	public static void waitFor(BooleanSupplier done)
	{
		for (int i = 0; i < 30000 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}

	// what the screen shows, one view a line
	public static String screen(PDDetector a)
	{
		StringBuilder sb = new StringBuilder();
		dump(a.findViewById(android.R.id.content), sb);
		return sb.toString();
	}

	static void dump(View v, StringBuilder sb)
	{
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof Button)
			sb.append('[').append(((Button) v).getText()).append("]\n");
		else if (v instanceof EditText)
			sb.append("_").append(((EditText) v).getText()).append("_\n");
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null)
			sb.append("(image)\n");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), sb);
	}
}
