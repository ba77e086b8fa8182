package entries;

/** Stands in for the chart library's pie entry type (not served on Maven Central); nothing in the app uses it. */
public class PieDataEntry extends DataEntry {
}
