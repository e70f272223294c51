/*
 * Hides and shows the system UI by adding and clearing the window's fullscreen flag. It keeps its
 * own visible state and tells the listener after each change.
 */
package com.DRAVITRA.wlan_app.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The hider for releases before Honeycomb: it can only switch the window's fullscreen flag.
 */
public class SystemUiHiderBase extends SystemUiHider {

	protected boolean mVisible = true;

	protected SystemUiHiderBase(Activity activity, View anchorView, int flags) {
		super(activity, anchorView, flags);
	}

	@Override
	public void setup() {
		// Without FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES, setup leaves the window as it is.
		if ((mFlags & FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES) != 0) {
			mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		}
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void hide() {
		if ((mFlags & FLAG_FULLSCREEN) != 0) {
			mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The state changes and the listener is told even when FLAG_FULLSCREEN is not set and the
		// window keeps its flags.
		mVisible = false;
		mOnVisibilityChangeListener.onVisibilityChange(false);
	}

	@Override
	public void show() {
		if ((mFlags & FLAG_FULLSCREEN) != 0) {
			mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mVisible = true;
		mOnVisibilityChangeListener.onVisibilityChange(true);
	}
}
