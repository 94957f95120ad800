/*
 * Asks the package manager for this app's launch intent, loads the activity class that the intent
 * names, drives that activity through create, start and resume under Robolectric, then prints the
 * activity and the first child of its content frame.
 */
package com.obrator.candypet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part: starts the launcher activity that the manifest names and prints it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// If the manifest declares no launcher activity, this gives null, and the next line fails
		// with a NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().get();
		System.out.println("running: " + activity);
		System.out.println("content: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}
}
