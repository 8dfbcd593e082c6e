package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

/**
 * Keeps the last chosen first source of a sdkCallType 2 position: the token is stored under
 * "priority_" + type in the "AdConfig" preferences, where AdLoader.buildPositionList reads it back.
 * A null context writes nothing.
 */
public class AdPriorityStore {
	public static void saveCap(Context context, String token, String type) {
		if (context != null) {
			AdUtils.putStringPref(context, "AdConfig", Context.MODE_PRIVATE, "priority_" + type, token);
		}
	}
}
