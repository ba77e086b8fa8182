// Stand-in for the app's keyframe animation base (the role of Lottie's BaseKeyframeAnimation),
// which Lottie does not let other packages extend. Its keyframes are plain values spaced evenly
// over the progress 0..1.
package g;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
  /** Told when the value may have changed. */
  public interface AnimationListener {
    void onValueChanged();
  }

  protected final List<? extends K> keyframes;
  private final List<AnimationListener> listeners = new ArrayList<>();
  private LottieValueCallback<A> callback;
  private float progress;

  protected BaseKeyframeAnimation(List<? extends K> keyframes) {
    this.keyframes = keyframes;
  }

  public void addUpdateListener(AnimationListener listener) {
    listeners.add(listener);
  }

  /**
   * Unlike Lottie, which clamps progress to its keyframes' range, this stub stores any value and
   * notifies on every change.
   */
  public void setProgress(float progress) {
    if (progress != this.progress) {
      this.progress = progress;
      notifyListeners();
    }
  }

  /** The current keyframe. */
  public int getCurrentKeyframe() {
    int last = keyframes.size() - 1;
    return last < 1 ? 0 : Math.min((int) (progress * last), last - 1);
  }

  /** The progress inside the current keyframe. */
  public float getKeyframeProgress() {
    return keyframes.size() < 2 ? 0 : progress * (keyframes.size() - 1) - getCurrentKeyframe();
  }

  /** The current value: the callback's when one is set, else null without keyframes. */
  public A getValue() {
    return keyframes.isEmpty() && callback == null
        ? null : valueAt(getCurrentKeyframe(), getKeyframeProgress());
  }

  /** The callback's value when one is set, else the value at progress t of keyframe. */
  protected final A valueAt(int keyframe, float t) {
    if (callback == null) {
      return value(keyframe, t);
    }
    A start = keyframes.isEmpty() ? null : value(keyframe, 0);
    A end = keyframes.isEmpty() ? null : value(keyframe, 1);
    // Frames are passed as 0 and both progresses as t, where Lottie passes the keyframe's frames
    // and its eased progress.
    return callback.getValueInternal(0, 0, start, end, t, t, progress);
  }

  public void setValueCallback(LottieValueCallback<A> callback) {
    this.callback = callback;
    notifyListeners();
  }

  /** The value at progress t between keyframe and the next one. */
  protected abstract A value(int keyframe, float t);

  protected final K next(int keyframe) {
    return keyframes.get(Math.min(keyframe + 1, keyframes.size() - 1));
  }

  private void notifyListeners() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }
}
