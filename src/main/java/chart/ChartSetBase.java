/*
 * Extends the entry data set contract with a single level accessor.
 */
package chart;

import entries.DataEntry;

public
interface ChartSetBase<T extends DataEntry> extends DataSet<T> {
    int getLevel();
}
