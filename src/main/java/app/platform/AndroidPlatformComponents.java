/*
 * Passes an AndroidLogger tagged "EventBus" and a DefaultAndroidMainThreadSupport to the
 * superclass constructor, and adds no state or behaviour of its own.
 */
package app.platform;

import org.greenrobot.eventbus.android.AndroidLogger;
import org.greenrobot.eventbus.android.DefaultAndroidMainThreadSupport;

/**
 * The Android implementation that PlatformComponents loads when a main looper exists: EventBus's
 * Android logger and main-thread support.
 */
public class AndroidPlatformComponents extends PlatformComponents {
	public AndroidPlatformComponents() {
		super(new AndroidLogger("EventBus"), new DefaultAndroidMainThreadSupport());
	}
}
