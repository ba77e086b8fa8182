/*
 * Small view and time helpers: tinting an image, sizing it as a square in dp, and formatting a
 * timestamp as a date or a 24-hour time in the device's time zone.
 */
package util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Top-level helpers of the app's util package; also holds the lazies' "not yet computed" sentinel. */
public final class ImageTintKt {
    /** Marks a lazy value that has not been computed yet; compared by identity only. */
    public static final ImageTintKt UNINITIALIZED_VALUE = new ImageTintKt();

    private ImageTintKt() {
    }

    /** Tints the image with a colour such as "#FF0000". */
    public static void setImageTint(ImageView view, String hex) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for text it cannot read.
        view.setImageTintList(ColorStateList.valueOf(Color.parseColor(hex)));
    }

    /** Makes the image a square of the given size in dp. */
    public static void applyIconSize(int size, ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Converting dp to pixels: 24 dp at density 1.5 gives 36, and at 2.625 gives 63. The view
        // must already have layout params, or the assignments below throw.
        int pixels = Math.round(size * view.getResources().getDisplayMetrics().density);
        params.width = pixels;
        params.height = pixels;
        view.setLayoutParams(params);
    }

    public static CharSequence formatDate(long timestamp) {
        return DateFormat.format("yyyy-MM-dd", timestamp);
    }

    public static String formatTime(long timestamp) {
        return DateFormat.format("HH:mm:ss", timestamp).toString();
    }
}
