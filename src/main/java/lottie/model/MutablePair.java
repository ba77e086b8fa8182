package lottie.model;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

/**
 * A pair whose members can be changed; it equals a {@link Pair} holding equal members.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MutablePair<T> {
  public @Nullable T first;
  public @Nullable T second;

  /**
   * Checks the two objects for equality by delegating to their respective
   * {@link Object#equals(Object)} methods.
   *
   * @param o the {@link Pair} to which this one is to be checked for equality
   * @return true if the underlying objects of the Pair are both considered
   *         equal
   */
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override public boolean equals(Object o) {
    // Anything other than a Pair, MutablePair included, compares unequal.
    if (!(o instanceof Pair<?, ?>)) {
      return false;
    }
    Pair<?, ?> p = (Pair<?, ?>) o;
    return objectsEqual(p.first, first) && objectsEqual(p.second, second);
  }

  private boolean objectsEqual(Object a, Object b) {
    // Two nulls are equal; a null never equals a non-null.
    return a == b || (a != null && a.equals(b));
  }

  @Override public String toString() {
    return "Pair{" + first + " " + second + "}";
  }

  @Override public int hashCode() {
    // Null members count as 0, and the XOR means swapping first and second keeps the hash.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }
}
