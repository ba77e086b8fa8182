/*
 * Mutable holder of text styling (string, font, size, justification, spacing, colors and stroke),
 * with a hash built from some of those fields.
 */
package lottie.model;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

import animation.HashUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TextDocument {
  public String text;
  public String fontName;
  public int justification;
  public float size;
  public int tracking;
  public float lineHeight;
  public float baselineShift;
  public @ColorInt int fillColor;
  public @ColorInt int strokeColor;
  public float strokeWidth;
  public boolean strokeOverFill;

  public TextDocument(String text, String fontName, float size, int justification, int tracking,
                      float lineHeight, float baselineShift, @ColorInt int fillColor, @ColorInt int strokeColor, float strokeWidth, boolean strokeOverFill) {
    this.text = text;
    this.fontName = fontName;
    this.justification = justification;
    this.size = size;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
  }

  public TextDocument() {
  }

  @Override
  public int hashCode() {
    // Only text, fontName, size, justification, tracking, lineHeight and fillColor enter the hash.
    // An instance from the no-argument constructor throws NullPointerException here because text
    // is null.
    int result = text.hashCode() * 31;
    // The size is mixed in with float arithmetic before the cast.
    result = (int) ((fontName.hashCode() + result) * 31 + size) * 31;
    result = (HashUtils.hash(justification) + result) * 31 + tracking;
    // The int bits are sign-extended into the long, so the unsigned shift by 32 yields 0 for a
    // non-negative lineHeight and all ones for a negative one, which inverts its bits.
    long lineHeightBits = Float.floatToRawIntBits(lineHeight);
    result = result * 31 + (int) (lineHeightBits ^ lineHeightBits >>> 32);
    return result * 31 + fillColor;
  }
}
