/*
 * Maps a stored value back to an ordinal: 3 gives 2, 1 gives 0, and 0 throws.
 */
package animation;

/** Hash helpers for the model classes. */
public final class HashUtils {
  private HashUtils() {}

  /** The ordinal of an enum stored as ordinal + 1, where 0 stands for null and throws. */
  public static int hash(int value) {
    if (value == 0) {
      throw new NullPointerException();
    }
    return value - 1;
  }
}
