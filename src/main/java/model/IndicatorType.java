/*
 * Names the three sensors an access can be logged for.
 */
package model;

/** Java, since Room's processor cannot read this Kotlin compiler's metadata. */
public enum IndicatorType {
    CAMERA,
    MICROPHONE,
    LOCATION
}
