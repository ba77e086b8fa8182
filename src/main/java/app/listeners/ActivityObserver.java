/*
 * Reacts to a changed list with one of three behaviours chosen by kind: kind 0 refreshes an
 * AppUsageActivity's usage, kind 1 sets that activity's action bar subtitle to the category of the
 * list entry matching its package, and any other kind asks an InsightsFragment's view model for
 * unlocks over the fragment's current range. A null list is ignored in every branch, so only
 * delivered data triggers any work.
 */
package app.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.dalvetec.chamela.privacy_guard.ui.AppUsageActivity;
import com.dalvetec.chamela.privacy_guard.ui.InsightsFragment;

import java.util.Iterator;
import java.util.List;

import app.usage.UsageViewModel;
import db.AppCategory;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityObserver implements Observer {
    public final int kind;
    /**
     * Cast to AppUsageActivity for kinds 0 and 1 and to InsightsFragment otherwise, so a target of
     * the wrong type fails with ClassCastException on the first change.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        String str = null;
        List list = (List) obj;
        switch (this.kind) {
            case 0: {
                AppUsageActivity appUsageActivity = (AppUsageActivity) this.target;
                // Throws if the observer was built with a null target.
                Intrinsics.checkNotNullParameter(appUsageActivity, "this$0");
                if (list != null) {
                    // Only the arrival of a list matters here; its contents are not read.
                    appUsageActivity.refreshUsage();
                    return;
                }
                return;
            }
            case 1: {
                AppUsageActivity appUsageActivity2 = (AppUsageActivity) this.target;
                Intrinsics.checkNotNullParameter(appUsageActivity2, "this$0");
                if (list != null) {
                    // Linear search for the first AppCategory whose packageName equals the
                    // activity's; obj is reused to hold that entry, or null when none matches.
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((AppCategory) next).packageName, appUsageActivity2.packageName)) {
                                obj = next;
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    AppCategory appCategory = (AppCategory) obj;
                    ActionBar supportActionBar = appUsageActivity2.getSupportActionBar();
                    if (supportActionBar == null) {
                        return;
                    }
                    if (appCategory != null) {
                        // With no match, str stays null and the subtitle is set to null.
                        str = appCategory.category;
                    }
                    supportActionBar.setSubtitle(str);
                    return;
                }
                return;
            }
            default: {
                InsightsFragment insightsFragment = (InsightsFragment) this.target;
                Intrinsics.checkNotNullParameter(insightsFragment, "this$0");
                if (list != null) {
                    UsageViewModel usageViewModel = insightsFragment.viewModel;
                    if (usageViewModel != null) {
                        // Unlocks are fetched for rangeStart to rangeEnd as they stand at this
                        // moment, and the result goes to an InsightsResultCallback built with the
                        // same fragment.
                        usageViewModel.getUnlocks(insightsFragment.rangeStart, insightsFragment.rangeEnd, new InsightsResultCallback(insightsFragment));
                        return;
                    } else {
                        // An unset viewModel throws UninitializedPropertyAccessException; the
                        // throw null after it is never reached because that call always throws.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        }
    }

    public ActivityObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
