/*
 * Callback pair: one receives a possibly null composition with an untyped extra value, the other
 * reports a layer change with its index and list.
 */
package lottie.model;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.layer.Layer;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultListener {
  void onResult(@Nullable LottieComposition result, Object value);
  void onLayerChanged(Layer layer, int index, ArrayList<Layer> layers, Layer result);
}
