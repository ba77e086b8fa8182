package animation;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.BasicKeyframeAnimation;
import keyframe.FallbackKeyframeAnimation;
import keyframe.FrameKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

public final class KeyframesFactory extends KeyframeList {
    /**
     * This field hides KeyframeList.type, which super(0, ...) sets to 0. This one only selects the
     * animation class.
     */
    public final int type;

    public KeyframesFactory(int type1, List list) {
        super(0, list);
        type = type1;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Kinds 1, 3 and 4 share TypedKeyframeAnimation with variants 0, 1 and 2. Any kind outside
        // 0 to 5 gets the fallback.
        int kind = type;
        if (kind == 0) {
            return new BasicKeyframeAnimation((List) value);
        }
        if (kind == 1) {
            return new TypedKeyframeAnimation(0, (List) value);
        }
        if (kind == 2) {
            return new ValueKeyframeAnimation((List) value);
        }
        if (kind == 3) {
            return new TypedKeyframeAnimation(1, (List) value);
        }
        if (kind == 4) {
            return new TypedKeyframeAnimation(2, (List) value);
        }
        if (kind == 5) {
            return new FrameKeyframeAnimation((List) value);
        }
        return new FallbackKeyframeAnimation((List) value);
    }
}
