/*
 * Describes one font glyph as its shape groups plus the character, size, family and style that
 * identify it.
 */
package lottie.model;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

/**
 * Data class representing a character from a font.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class FontCharacter {
  public final List<ShapeGroup> shapes;
  public final char character;
  public final double fontSize;
  public final String fontFamily;
  public final String style;

  public FontCharacter(ArrayList<ShapeGroup> shapes, char character, double fontSize, String fontFamily, String style) {
    this.shapes = shapes;
    this.character = character;
    this.fontSize = fontSize;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  /**
   * Hashes character, style and family in that order with the usual 31 multiplier; being static,
   * it gives the same key from those three values alone, without a FontCharacter. fontSize and
   * shapes do not count, and a null style or family throws NullPointerException.
   */
  public static int hashOf(char character, String style, String fontFamily) {
    int result = 0;
    result = 31 * result + character;
    result = 31 * result + style.hashCode();
    result = 31 * result + fontFamily.hashCode();
    return result;
  }

  @Override
  public int hashCode() {
    return hashOf(character, style, fontFamily);
  }
}
