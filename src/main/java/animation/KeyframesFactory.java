/*
 * Keyframe list that builds one of seven Lottie keyframe animations from the same list, chosen by
 * its own type field. It passes 0 to KeyframeList, so its toString prints the values whatever kind
 * it builds.
 */
package animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public final class KeyframesFactory extends KeyframeList {
    /**
     * Animation kind read only by createAnimation; this field hides KeyframeList.type, which stays
     * 0 for this class.
     */
    public final int type;

    public KeyframesFactory(int type1, List list) {
        super(0, list);
        type = type1;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Kinds 0 to 5 animate colour, gradient colour, integer, point, scale and shape. Any kind
        // outside 0 to 5 animates text.
        int kind = type;
        // For example, kind 4 builds a ScaleKeyframeAnimation and kind 9 builds a
        // TextKeyframeAnimation.
        if (kind == 0) {
            return new ColorKeyframeAnimation((List) value);
        }
        if (kind == 1) {
            return new GradientColorKeyframeAnimation((List) value);
        }
        if (kind == 2) {
            return new IntegerKeyframeAnimation((List) value);
        }
        if (kind == 3) {
            return new PointKeyframeAnimation((List) value);
        }
        if (kind == 4) {
            return new ScaleKeyframeAnimation((List) value);
        }
        if (kind == 5) {
            return new ShapeKeyframeAnimation((List) value);
        }
        return new TextKeyframeAnimation((List) value);
    }
}
