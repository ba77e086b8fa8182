package util;

/** Top-level helpers of the app's util package; also holds the lazies' "not yet computed" sentinel. */
public final class ImageTintKt {
    /** Marks a lazy value that has not been computed yet; compared by identity only. */
    public static final ImageTintKt UNINITIALIZED_VALUE = new ImageTintKt();

    private ImageTintKt() {
    }
}
