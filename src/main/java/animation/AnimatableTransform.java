/*
 * Immutable model of a layer transform in a Lottie animation, made of anchor point, position,
 * scale, rotation, opacity, start and end opacity, skew and skew angle, each of which may be null.
 * The no-argument constructor gives a transform with every part null. toContent returns null, so
 * the model produces no drawable content itself and only carries the animatable values.
 */
package animation;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;

public final class AnimatableTransform implements ContentModel {

    @Nullable
    public final AnimatablePathValue anchorPoint;

    @Nullable
    public final AnimatableValue<PointF, PointF> position;

    @Nullable
    public final KeyframesFactory scale;

    @Nullable
    public final FloatKeyframes rotation;

    @Nullable
    public final KeyframesFactory opacity;

    @Nullable
    public final FloatKeyframes startOpacity;

    @Nullable
    public final FloatKeyframes endOpacity;

    @Nullable
    public final FloatKeyframes skew;

    @Nullable
    public final FloatKeyframes skewAngle;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters run skew, skewAngle, startOpacity, endOpacity, which differs from the field
     * order, so callers must pass them in this sequence.
     */
    public AnimatableTransform(@Nullable AnimatablePathValue anchorPoint, @Nullable AnimatableValue<PointF, PointF> position, @Nullable KeyframesFactory scale, @Nullable FloatKeyframes rotation, @Nullable KeyframesFactory opacity, @Nullable FloatKeyframes skew, @Nullable FloatKeyframes skewAngle, @Nullable FloatKeyframes startOpacity, @Nullable FloatKeyframes endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Returns null for any drawable and layer, so callers must handle a missing Content.
     */
    @Override
    @Nullable
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return null;
    }
}
