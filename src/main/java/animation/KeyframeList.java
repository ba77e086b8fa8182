/*
 * Base for keyframe lists used as Lottie animatable values, holding a type tag and the keyframe
 * list in value. With type 0, toString prints values=[...] for a non-empty list and an empty
 * string for an empty one; other types fall back to Object.toString.
 */
package animation;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

public abstract class KeyframeList implements AnimatableValue {
    public final int type;
    public Object value;

    public KeyframeList(int type1, Object value1) {
        type = type1;
        value = value1;
    }

    @Override
    public final List getKeyframes() {
        return (List) value;
    }

    @Override
    public final boolean isStatic() {
        // Static when there are no keyframes, or exactly one keyframe that is itself static; two
        // or more keyframes are never static.
        return ((List) value).isEmpty() || (((List) value).size() == 1 && ((Keyframe) ((List) value).get(0)).isStatic());
    }

    @Override
    public final String toString() {
        int kind = type;
        if (kind == 0) {
            StringBuilder sb = new StringBuilder();
            if (!((List) value).isEmpty()) {
                sb.append("values=");
                sb.append(Arrays.toString(((List) value).toArray()));
            }
            return sb.toString();
        }
        return super.toString();
    }
}
