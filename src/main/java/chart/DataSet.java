/*
 * Declares what every chart data set offers. It covers lifecycle calls (clear, recycle, update,
 * notifyChanged), hit testing by point or by radius, and index lookup and removal. It also gives
 * read access to style, bounds, axis, transform, renderer assignment and display state. Entries
 * are typed by T, but getItems and getCollisions return raw lists.
 */
package chart;

import java.util.ArrayList;

import axis.Axis;
import entries.DataEntry;
import render.Renderer;
import render.Transform;
import styles.ChartStyle;

/**
 * Data set of chart entries.
 *
 * @param <T> the type of the entries in the set
 */
public
interface DataSet<T extends DataEntry> {
    void clear();
    void recycle();

    void update();
    void notifyChanged();

    void adjust(float vf, float vg);

    ChartStyle.Style getStyle();

    /**
     * Returns a raw ArrayList, so callers must cast its elements themselves.
     */
    ArrayList getCollisions(float radius);
    T findAt(float x, float y);

    DataEntry getNearest(float x, float y);

    int resolve(int pos);
    int getOffsetAt(int index);

    int getMode();
    int getFlags();

    String getName();

    int getLength();
    boolean isEmpty();

    void setRenderer(Renderer renderer);

    boolean isVisible();

    boolean isLocked();

    float getAlpha();

    float getRadius();
    float getScale();

    float getMinimum();
    float getMaximum();

    float getLeft();
    float getRight();

    Axis getAxis();
    Transform getTransform();

    boolean isActive();
    boolean isHighlighted();

    ArrayList getItems();

    int indexOfItem(T item);

    void removeAt(int index);

    T getItemAt(int index);
}
