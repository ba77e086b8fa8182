/*
 * Fixes the entry type of a data set to pie entries and adds nothing else.
 */
package chart;

import entries.PieDataEntry;

public
interface PieDataSet extends DataSet<PieDataEntry> {

}
