/*
 * Robolectric tests with native graphics for shape contents and model helpers. Each test builds
 * contents on the shared drawable and layer and moves their keyframes by setting the layer's
 * progress. It then checks the paths, pixels or values that result: rounded corners, a trimmed and
 * rounded fill, stroke colours and filters, keyframe lists, and cache, hash and text helpers.
 */
package app.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.util.Pair;

import animation.FloatKeyframes;
import animation.KeyframesFactory;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.*;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import k.Animatable;
import lottie.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieFragmentsTest {
  /**
   * JUnit creates a new instance for each test, so the drawable, the layer and the layer's
   * progress start fresh every time.
   */
  private final LottieDrawable drawable = new LottieDrawable();
  private final l.BaseLayer layer = new l.BaseLayer();

  private static Animatable<Float, Float> floats(Float... values) {
    // Each value becomes one keyframe; with two values, progress 0 gives the first and progress 1
    // the second, as the corner test's radius of 10 then 30 shows.
    return new Animatable<>(Arrays.asList(values), g.FloatKeyframeAnimation::new);
  }

  /** A closed square from (10, 10) to (50, 50) of straight, sharp-cornered segments. */
  private static k.ShapeData square() {
    float[][] v = {{50, 10}, {50, 50}, {10, 50}, {10, 10}};
    List<BezierSegment> segments = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      // Segment i runs from the previous vertex to v[i], with its first control point on the
      // previous vertex and its second on v[i], which keeps every side straight; for i = 0 that is
      // (10,10) to (50,10).
      float[] p = v[(i + 3) % 4];
      segments.add(new BezierSegment(new PointF(p[0], p[1]), new PointF(v[i][0], v[i][1]),
          new PointF(v[i][0], v[i][1])));
    }
    return new k.ShapeData(new PointF(10, 10), true, segments);
  }

  private static float length(android.graphics.Path path) {
    return new PathMeasure(path, false).getLength();
  }

  @Test
  public void roundedCornersTurnEachSharpCornerIntoTwoArcPoints() {
    RoundedCornersContent rounded =
        new RoundedCornersContent(drawable, layer, new k.RoundedCorners(floats(10f, 30f)));
    k.ShapeData square = square();
    for (float progress : new float[] {0, 1}) {
      layer.setProgress(progress);
      k.ShapeData result = rounded.modifyShape(square);
      // Each of the four corners becomes two points, one on each side it joins, so 4 vertices
      // become 8.
      assertEquals(8, result.curves.size());
      // Radius 10, then 30 capped at half of the 40 long edge.
      float inset = progress == 0 ? 10 : 20;
      for (BezierSegment segment : result.curves) {
        PointF p = segment.vertex;
        // A vertex on a vertical side is measured along y and any other along x; with radius 10,
        // the corner at (50,10) gives (40,10) and (50,20).
        float along = p.x == 10 || p.x == 50 ? p.y : p.x;
        assertTrue(p.toString(), along == 10 + inset || along == 50 - inset);
      }
    }
    RoundedCornersContent flat =
        new RoundedCornersContent(drawable, layer, new k.RoundedCorners(floats(0f)));
    // A zero radius hands back the same instance, not a copy.
    assertSame(square, flat.modifyShape(square));
    k.ShapeData line = new k.ShapeData(new PointF(), false, square.curves.subList(0, 2));
    // An open shape of only two segments also comes back unchanged, as the same instance.
    assertSame(line, rounded.modifyShape(line));

    // A curved vertex keeps its control point; an open path keeps its start and end.
    k.ShapeData curved = square();
    curved.curves.get(0).controlPoint1.set(30, 0);
    k.ShapeData result = rounded.modifyShape(curved);
    // The corner at (10,10) stays a single point while the other three become two each: 3 × 2 + 1
    // = 7.
    assertEquals(7, result.curves.size());
    assertEquals(new PointF(30, 0), result.curves.get(0).controlPoint1);
    result = rounded.modifyShape(new k.ShapeData(new PointF(10, 10), false, square().curves));
    assertEquals(new PointF(10, 10), result.initialPoint);
    assertEquals(new PointF(10, 10), result.curves.get(result.curves.size() - 1).vertex);
  }

  private ShapeFillContent fill(boolean hidden) {
    return new ShapeFillContent(drawable, layer,
        new k.ShapePath(new Animatable<>(Collections.singletonList(square()),
            g.ShapeKeyframeAnimation::new), hidden));
  }

  @Test
  public void shapeFillIsModifiedTrimmedCachedAndEmptyWhenHidden() {
    ShapeFillContent fill = fill(false);
    TrimPathContent trim = new TrimPathContent(layer,
        new k.ShapeTrimPath(1, floats(0f), floats(100f, 50f), floats(0f), false));
    RoundedCornersContent rounded =
        new RoundedCornersContent(drawable, layer, new k.RoundedCorners(floats(10f)));
    fill.setContents(Arrays.asList(trim, rounded), Collections.emptyList());

    float full = length(fill.getPath());
    // Four 20 long edges and four quarter arcs of about radius 10.
    assertEquals(80 + 2 * Math.PI * 10, full, 2);
    // Moving the trim's end from 100 to 50 keeps half the path, and the fill's next getPath
    // reflects the change.
    trim.endAnimation.setProgress(1);
    assertEquals(full / 2, length(fill.getPath()), 1);

    // A hidden shape gives an empty path even though a square lies behind it.
    assertTrue(fill(true).getPath().isEmpty());
  }

  private StrokeContent stroke(boolean hidden, Canvas canvas) {
    // The colour keyframes run from red at progress 0 to blue at progress 1.
    StrokeContent stroke = new StrokeContent(drawable, layer, new k.ShapeStroke("stroke", null,
        Collections.emptyList(),
        new Animatable<>(Arrays.asList(Color.RED, Color.BLUE), g.ColorKeyframeAnimation::new),
        floats(100f), floats(6f), 1, 1, 4, hidden));
    // The stroke takes its path from the fill listed after it, so it outlines the square.
    stroke.setContents(Collections.emptyList(), Collections.singletonList(fill(false)));
    stroke.draw(canvas, new Matrix(), 255);
    return stroke;
  }

  @Test
  public void strokeDrawsInItsColourFilterOrNothingWhenHidden() {
    Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    stroke(true, canvas);
    // (10, 30) lies on the square's left side, away from the corners, and a new bitmap is all
    // zero, so 0 means nothing was painted there.
    assertEquals(0, bitmap.getPixel(10, 30));

    StrokeContent stroke = stroke(false, canvas);
    assertEquals(Color.RED, bitmap.getPixel(10, 30));
    // The centre stays clear because a stroke paints only along the outline.
    assertEquals(0, bitmap.getPixel(30, 30));
    layer.setProgress(1);
    stroke.draw(canvas, new Matrix(), 255);
    assertEquals(Color.BLUE, bitmap.getPixel(10, 30));
    stroke.addValueCallback(new LottieValueCallback<>(Color.GREEN), LottieProperty.STROKE_COLOR);
    stroke.draw(canvas, new Matrix(), 255);
    assertEquals(Color.GREEN, bitmap.getPixel(10, 30));
    stroke.addValueCallback(
        new LottieValueCallback<>(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN)),
        LottieProperty.COLOR_FILTER);
    stroke.draw(canvas, new Matrix(), 255);
    // The SRC_IN filter repaints the drawn pixels in the filter's colour, covering the green
    // callback.
    assertEquals(Color.BLUE, bitmap.getPixel(10, 30));
    // Clearing the filter with a null callback brings back the green from the colour callback.
    stroke.addValueCallback(null, LottieProperty.COLOR_FILTER);
    stroke.draw(canvas, new Matrix(), 255);
    assertEquals(Color.GREEN, bitmap.getPixel(10, 30));
  }

  @Test
  public void keyframeListsTellStaticAndCreateTheirKindOfAnimation() {
    List<Keyframe<Object>> one = Collections.singletonList(new Keyframe<>(null));
    // A single keyframe counts as static whatever its value, here null.
    assertTrue(new FloatKeyframes(new ArrayList<>(one)).isStatic());
    FloatKeyframes two = new FloatKeyframes(new ArrayList<>(Arrays.asList(
        new Keyframe<>(1f), new Keyframe<>(2f))));
    assertFalse(two.isStatic());
    assertTrue(two.toString().startsWith("values=[Keyframe{startValue=1.0"));
    assertEquals("", new FloatKeyframes(new ArrayList<>()).toString());
    assertTrue(two.createAnimation() instanceof FloatKeyframeAnimation);

    Class<?>[] kinds = {ColorKeyframeAnimation.class, GradientColorKeyframeAnimation.class,
        IntegerKeyframeAnimation.class, PointKeyframeAnimation.class, ScaleKeyframeAnimation.class,
        ShapeKeyframeAnimation.class, TextKeyframeAnimation.class};
    // Factory kinds 0 to 6 map to these classes in this order, so the array fixes that mapping.
    for (int kind = 0; kind < kinds.length; kind++) {
      assertSame(kinds[kind], new KeyframesFactory(kind, one).createAnimation().getClass());
    }
  }

  @Test
  public void modelHelpersCacheHashAndPrint() {
    CompositionCache cache = new CompositionCache();
    for (int i = 0; i <= 20; i++) {
      cache.cache.put("key" + i, new LottieComposition());
    }
    // After 21 inserts, 20 entries remain, and the first one, key0, is the one dropped.
    assertEquals(20, cache.cache.size());
    assertEquals(null, cache.cache.get("key0"));

    FontCharacter character = new FontCharacter(new ArrayList<>(), 'a', 12, "Sans", "Bold");
    // The hash uses only the character and the two strings, which hashOf takes in the opposite
    // order to the constructor; the 12 and the shape list play no part.
    assertEquals(FontCharacter.hashOf('a', "Bold", "Sans"), character.hashCode());

    MutablePair<String> pair = new MutablePair<>();
    pair.first = "a";
    pair.second = "b";
    assertTrue(pair.equals(Pair.create("a", "b")));
    int hash = pair.hashCode();
    pair.first = "b";
    pair.second = "a";
    // For this pair, the hash does not depend on which value comes first.
    assertEquals(hash, pair.hashCode());

    TextDocument left = new TextDocument("t", "f", 12, 1, 0, 14, 0, Color.BLACK, 0, 0, false);
    TextDocument right = new TextDocument("t", "f", 12, 2, 0, 14, 0, Color.BLACK, 0, 0, false);
    assertEquals(left.hashCode(), new TextDocument("t", "f", 12, 1, 0, 14, 0, Color.BLACK, 0, 0,
        false).hashCode());
    // The two documents differ only in their fourth argument, and that alone changes the hash.
    assertNotEquals(left.hashCode(), right.hashCode());

    // A US default locale makes the decimal point a dot in the two-decimal output; the text lists
    // the vertex first, although the constructor takes the control points first.
    Locale.setDefault(Locale.US);
    assertEquals("v=5.00,6.00 cp1=1.00,2.00 cp2=3.00,4.00",
        new BezierSegment(new PointF(1, 2), new PointF(3, 4), new PointF(5, 6)).toString());
  }
}
