/*
 * Holds one row of a Room query that joins a session with its category. Each @Embedded field is
 * filled from the columns of that entity. Both parts must be non-null. Equality, hashing and
 * toString delegate to the two embedded entities.
 */
package db;

import androidx.room.Embedded;

import kotlin.jvm.internal.Intrinsics;

public final class AppSessionWithCategory {
    /**
     * The two embedded entities use different package column names (package_name versus package),
     * so their columns do not clash.
     */
    @Embedded
    public final AppSession appSession;

    @Embedded
    public final AppCategory appCategory;

    public AppSessionWithCategory(AppSession appSession, AppCategory appCategory) {
        Intrinsics.checkNotNullParameter(appSession, "appSession");
        // Both parts are null-checked, so a session without a matching category cannot be wrapped.
        Intrinsics.checkNotNullParameter(appCategory, "appCategory");
        this.appSession = appSession;
        this.appCategory = appCategory;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof AppSessionWithCategory)) return false;

        var o = (AppSessionWithCategory) other;

        if (!Intrinsics.areEqual(appSession, o.appSession)) return false;
        
        if (!Intrinsics.areEqual(appCategory, o.appCategory)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the entities' own hash codes, so the result changes if their public mutable
        // fields change.
        int result = appSession.hashCode();
        result = result * 31 + appCategory.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppSessionWithCategory(appSession=");
        sb.append(appSession).append(", appCategory=").append(appCategory).append(')');
        return sb.toString();
    }
}
