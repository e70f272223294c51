// Stand-in for the Youmi ad SDK, which no package registry serves: it shows no ads.
package net.youmi.android.banner;

public class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize();

	private AdSize() {
	}
}
