/*
 * Keeps up to 20 compositions keyed by string in one shared LRU cache; once it is full, adding
 * another entry evicts the least recently used one.
 */
package lottie.model;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/** Caches animations by key. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CompositionCache {
  public static final CompositionCache instance = new CompositionCache();
  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  @VisibleForTesting
  public CompositionCache() {}
}
