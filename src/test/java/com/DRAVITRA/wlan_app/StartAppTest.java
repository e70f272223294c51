/*
 * Starts the app the way a launcher would. It asks the package manager for the launcher activity
 * of the app's package, builds that activity, and prints the text of every visible view. It then
 * checks that the activity is MainActivity and shows 13 visible buttons.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: resolves the launcher entry of the manifest, starts that activity and prints what
 * its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void launcherStartsMainScreen() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.DRAVITRA.wlan_app");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		String name = found.get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				launcher.setClassName("com.DRAVITRA.wlan_app", name)).setup().get();
		System.out.println("Screen of " + name + ":");
		int buttons = print(activity.getWindow().getDecorView());
		assertTrue(activity instanceof MainActivity);
		// A button added to or removed from the visible layout changes this count.
		assertEquals(13, buttons);
	}

	private int print(View view) {
		int buttons = 0;
		// isShown needs every parent to be visible too, so views inside hidden groups are neither
		// printed nor counted, though their children are still walked.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			// Buttons print in brackets; other text views print their text, or their hint when the
			// text is empty.
			System.out.println((view instanceof Button ? "[" + text.getText() + "]" : (text.length() > 0 ? text.getText() : text.getHint())));
			if (view instanceof Button) {
				buttons++;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons += print(((ViewGroup) view).getChildAt(i));
			}
		}
		return buttons;
	}
}
