package com.evrorex.bios.download;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabHost, its TabSpec and TabActivity, so a tab's activity is never created.
 * These shadows pass every call on to the real classes, so Programa's tabs start Zipped and
 * Unzipped as on a device.
 */
public final class RealTabs {
	/** Starts Programa, shows the tab with this tag and returns the activity that runs in it. */
	@SuppressWarnings("unchecked")
	static <T extends android.app.Activity> T showTab(String tag) {
		Programa programa = Robolectric.buildActivity(Programa.class).setup().get();
		programa.getTabHost().setCurrentTabByTag(tag);
		return (T) programa.getLocalActivityManager().getActivity(tag);
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Group extends ShadowActivityGroup {
	}

	/** Without it performLaunchActivity fails on the host's missing sdk sandbox service. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
