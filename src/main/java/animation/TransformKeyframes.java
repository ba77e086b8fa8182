/*
 * Immutable holder of four nullable keyframe sets: separate x and y positions as KeyframesFactory,
 * and x and y scale as FloatKeyframes. It has no behaviour of its own.
 */
package animation;

import androidx.annotation.Nullable;

public final class TransformKeyframes {
    @Nullable
    public final KeyframesFactory xPosition;
    @Nullable
    public final KeyframesFactory yPosition;
    @Nullable
    public final FloatKeyframes scaleX;
    @Nullable
    public final FloatKeyframes scaleY;

    public TransformKeyframes(@Nullable KeyframesFactory xPosition, @Nullable KeyframesFactory yPosition, @Nullable FloatKeyframes scaleX, @Nullable FloatKeyframes scaleY) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
