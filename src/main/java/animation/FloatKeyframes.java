/*
 * Keyframe list for Float values that builds a FloatKeyframeAnimation over its keyframes; it
 * passes type 0, so its toString lists the values.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class FloatKeyframes extends KeyframeList {
    public FloatKeyframes(ArrayList keyframes) {
        super(0, keyframes);
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) value);
    }
}
