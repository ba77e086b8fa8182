package axis;

/** Stands in for the chart library's axis type (not served on Maven Central); nothing in the app uses it. */
public interface Axis {
}
