/*
 * Room entity for one row of the Categories table, keyed by package name, with an optional
 * category string. Equality, hashing and toString go by both fields, so two instances with the
 * same package and category compare equal whatever their identity.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "Categories")
public final class AppCategory {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "package")
    public String packageName;

    @ColumnInfo(name = "category")
    public String category;

    public AppCategory(String packageName, String category) {
        // Fails at once on a null package name, matching the non-null primary key column; category
        // may stay null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.category = category;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof AppCategory)) return false;

        var o = (AppCategory) other;

        if (!Intrinsics.areEqual(packageName, o.packageName)) return false;

        if (!Intrinsics.areEqual(category, o.category)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = packageName.hashCode();
        // A null category contributes 0 here instead of throwing.
        result = result * 31 + (category == null ? 0 : category.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        // The label reads appPackage even though the field and column are named differently.
        StringBuilder sb = new StringBuilder("AppCategory(appPackage=");
        sb.append(packageName).append(", category=").append(category).append(')');
        return sb.toString();
    }
}
