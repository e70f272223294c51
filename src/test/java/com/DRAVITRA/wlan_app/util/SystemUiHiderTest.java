/*
 * Checks both hiders. On this SDK getInstance returns SystemUiHiderHoneycomb, which sets system UI
 * flags on the anchor view and learns whether it is visible only from visibility-change callbacks.
 * SystemUiHiderBase sets the window's FLAG_FULLSCREEN instead and changes its state at once. The
 * test fires those callbacks itself, so each Honeycomb hide or show is followed by a dispatch
 * before the state is read.
 */
package com.DRAVITRA.wlan_app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides and shows the system UI.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemUiHiderTest {

	@Test
	public void honeycombHiderFollowsReportedVisibility() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		// FLAG_HIDE_NAVIGATION is why the hidden value below includes
		// SYSTEM_UI_FLAG_HIDE_NAVIGATION.
		SystemUiHider hider = SystemUiHider.getInstance(activity, anchor, SystemUiHider.FLAG_HIDE_NAVIGATION);
		assertTrue(hider instanceof SystemUiHiderHoneycomb);
		List<Boolean> heard = new ArrayList<>();
		hider.setOnVisibilityChangeListener(heard::add);
		hider.setup();

		hider.hide();
		int hidden = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		assertEquals(hidden, anchor.getSystemUiVisibility());
		// Robolectric has no window manager to report the change, so the test does as the system would.
		anchor.dispatchSystemUiVisibilityChanged(anchor.getSystemUiVisibility());
		assertFalse(hider.isVisible());

		hider.show();
		anchor.dispatchSystemUiVisibilityChanged(anchor.getSystemUiVisibility());
		assertTrue(hider.isVisible());
		// The listener is told once per dispatch, so the hide and then the show give false and
		// then true.
		assertEquals(List.of(false, true), heard);

		hider.toggle();
		assertEquals(hidden, anchor.getSystemUiVisibility());
		// This dispatch makes the hider see itself as hidden, so the second toggle shows the UI
		// and clears the flags to SYSTEM_UI_FLAG_VISIBLE.
		anchor.dispatchSystemUiVisibilityChanged(anchor.getSystemUiVisibility());
		hider.toggle();
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, anchor.getSystemUiVisibility());
	}

	@Test
	public void fullscreenAloneLeavesNavigationAndOlderHiderUsesWindowFlag() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		SystemUiHider.getInstance(activity, anchor, SystemUiHider.FLAG_FULLSCREEN).hide();
		// With FLAG_FULLSCREEN alone, the navigation bar flag is left out.
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN, anchor.getSystemUiVisibility());

		SystemUiHider older = new SystemUiHiderBase(activity, anchor, SystemUiHider.FLAG_FULLSCREEN);
		older.hide();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// No dispatch is needed: the base hider is hidden as soon as hide returns.
		assertFalse(older.isVisible());
		older.show();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(older.isVisible());
	}
}
