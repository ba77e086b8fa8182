/*
 * Pairs a main-thread support with a logger and exposes one shared instance, chosen once when the
 * class loads.
 */
package app.platform;

import org.greenrobot.eventbus.Logger;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.MainThreadSupport;

public abstract class PlatformComponents {
	public final MainThreadSupport settings;

	public final Logger manager;

	// Loads the Android implementation only when a main looper is available.
	private static PlatformComponents computePlatform() {
		boolean isAndroid;
		try {
			Class<?> looper = Class.forName("android.os.Looper"); //$NON-NLS-1$
			// Looking up Looper by reflection avoids a hard dependency on it; a missing class or
			// method, a failed call, or a null main looper all leave isAndroid false.
			isAndroid = looper.getDeclaredMethod("getMainLooper").invoke(null) != null; //$NON-NLS-1$
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			isAndroid = false;
		}
		if (isAndroid) {
			try {
				return (PlatformComponents) AndroidPlatformComponents.class.getConstructor().newInstance();
			} catch (Throwable e) {
			}
		}
		// instance is null off Android, or when constructing the Android implementation throws,
		// since that error is discarded.
		return null;
	}

	public static final PlatformComponents instance = computePlatform();

	public PlatformComponents(Logger fileIoHandler, MainThreadSupport settings) {
		this.manager = fileIoHandler;
		this.settings = settings;
	}
}
