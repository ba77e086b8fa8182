package render;

/** Stands in for the chart library's transform type (not served on Maven Central); nothing in the app uses it. */
public interface Transform {
}
