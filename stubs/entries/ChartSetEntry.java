package entries;

/** Stands in for the chart library's chart-set entry type (not served on Maven Central); nothing in the app uses it. */
public class ChartSetEntry extends DataEntry {
}
