/*
 * Hides the system UI by setting visibility flags on the anchor view, and learns the outcome only
 * from the system's callbacks. hide and show never touch mVisible; the listener installed by setup
 * does. So setup must run before isVisible, or the visibility listener, reflects anything.
 */
package com.DRAVITRA.wlan_app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The hider for Honeycomb and later: it sets the anchor view's system UI visibility, and follows
 * what the system then reports.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {

	protected SystemUiHiderHoneycomb(Activity activity, View anchorView, int flags) {
		super(activity, anchorView, flags);
	}

	/**
	 * FLAG_HIDE_NAVIGATION holds the FLAG_FULLSCREEN bit too, so it is tested as a whole.
	 */
	private int hideFlags() {
		// Low profile is always asked for; with only FLAG_FULLSCREEN in mFlags, the result is
		// LOW_PROFILE plus SYSTEM_UI_FLAG_FULLSCREEN.
		int hide = View.SYSTEM_UI_FLAG_LOW_PROFILE;
		if ((mFlags & FLAG_FULLSCREEN) != 0) {
			hide |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if ((mFlags & FLAG_HIDE_NAVIGATION) == FLAG_HIDE_NAVIGATION) {
			hide |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		return hide;
	}

	@Override
	public void setup() {
		// Unlike the base setup, this one never applies FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES.
		mAnchorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// If any one of the bits that hide asks for is still reported, the view counts as
				// hidden.
				mVisible = (visibility & hideFlags()) == 0;
				mOnVisibilityChangeListener.onVisibilityChange(mVisible);
			}
		});
	}

	@Override
	public void hide() {
		mAnchorView.setSystemUiVisibility(hideFlags());
	}

	@Override
	public void show() {
		mAnchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
}
