// Stand-in for the Youmi ad SDK, which no package registry serves: an empty banner view that
// shows no ads, so the app can add it to its layout.
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AdSize adSize) {
		super(context);
	}
}
