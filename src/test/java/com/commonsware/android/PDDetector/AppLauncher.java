package com.commonsware.android.PDDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric and prints what its screen shows (see README):
//   mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dvariant=ihost] [-Dlogin=.. -Dpassword=..]
// With a login, the try begins behind the licence check and signs in.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	@Test
	public void launch()
	{
		String variant = System.getProperty("variant", "scanner");
		String login = System.getProperty("login");
		PDDetector a = login == null ? TestApp.start(variant) : TestApp.signIn(variant, login, System.getProperty("password", ""));
		System.out.println("==== screen " + a.getResources().getResourceEntryName(a.current_layout) + " ====");
		System.out.print(TestApp.screen(a));
		System.out.println("====");
	}
}
