package chart;

import entries.ChartSetEntry;

/**
 * Data set of {@link ChartSetEntry} items.
 */
public
interface ChartSet extends ChartSetBase<ChartSetEntry> {
    /**
     * Adds labels, rank and position accessors for ChartSetEntry items.
     */
    String[] getLabels();

    int getSize();
    int getRank();

    int getCount();
    int getIndex();

    void reset();

    boolean isEnabled();
}
