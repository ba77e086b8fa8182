/*
 * Passing b's total first makes the order descending: totals of 5 and 2 minutes sort as 5 then 2,
 * and equal totals compare as equal.
 */
package app.listeners;

import java.util.Comparator;

import db.AppSession;

/**
 * Orders the per-app rows of the statistics, longest total first; each row holds its total time
 * as endTimestamp - startTimestamp.
 */
public final class AppSessionComparator implements Comparator<AppSession> {
    @Override
    public final int compare(AppSession a, AppSession b) {
        return Long.compare(b.endTimestamp - b.startTimestamp, a.endTimestamp - a.startTimestamp);
    }
}
