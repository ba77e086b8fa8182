package styles;

/** Stands in for the chart library's chart style type (not served on Maven Central); nothing in the app uses it. */
public final class ChartStyle {
    public enum Style {
    }
}
