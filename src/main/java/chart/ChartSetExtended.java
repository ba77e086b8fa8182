/*
 * Raw-typed chart set contract that adds offset and priority accessors.
 */
package chart;

public
interface ChartSetExtended extends ChartSetBase {
    int getOffset();
    int getPriority();
}
