/*
 * Picks a system-UI hiding implementation by SDK level and defines the contract that
 * implementation keeps: setup, isVisible, hide and show, with toggle built on isVisible. The
 * chosen subclass gets the activity, the anchor view and the flag bits, plus a visibility listener
 * that does nothing until one is set.
 */
package com.DRAVITRA.wlan_app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class SystemUiHider {

	/**
	 * The value 6 also carries the bit of FLAG_FULLSCREEN (2), so passing this flag sets that one
	 * too.
	 */
	public static final int FLAG_HIDE_NAVIGATION = 6;

	public static final int FLAG_FULLSCREEN = 2;

	public static final int FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES = 0x00000001;

	protected Activity mActivity;

	protected View mAnchorView;

	protected int mFlags;

	protected OnVisibilityChangeListener mOnVisibilityChangeListener = sDummyListener;

	@SuppressLint("NewApi")
	public static SystemUiHider getInstance(Activity activity, View anchorView,
			int flags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new SystemUiHiderHoneycomb(activity, anchorView, flags);
		} else {
			return new SystemUiHiderBase(activity, anchorView, flags);
		}
	}

	protected SystemUiHider(Activity activity, View anchorView, int flags) {
		mActivity = activity;
		mAnchorView = anchorView;
		mFlags = flags;
	}

	public abstract void setup();

	public abstract boolean isVisible();

	public abstract void hide();

	public abstract void show();

	public void toggle() {
		if (isVisible()) {
			hide();
		} else {
			show();
		}
	}

	public interface OnVisibilityChangeListener {
		public void onVisibilityChange(boolean visible);
	}
	
	private static OnVisibilityChangeListener sDummyListener = new OnVisibilityChangeListener() {
		@Override
		public void onVisibilityChange(boolean visible) {
		}
	};
	
	public void setOnVisibilityChangeListener(
			OnVisibilityChangeListener listener) {
		// Null is swapped for the no-op listener, so mOnVisibilityChangeListener is never null and
		// can be called without a check.
		if (listener == null) {
			listener = sDummyListener;
		}

		mOnVisibilityChangeListener = listener;
	}
}
