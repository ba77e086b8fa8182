/*
 * Compares maker names ignoring case; a null manufacturer gives false, and a null maker throws.
 */
package app.device;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True when manufacturer (Build.MANUFACTURER) is the given maker, ignoring case. */
    public static boolean isManufacturer(String maker, String manufacturer) {
        return maker.equalsIgnoreCase(manufacturer);
    }
}
