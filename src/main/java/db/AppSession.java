package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "AppSessions")
public final class AppSession {
    /**
     * With autoGenerate, Room assigns a fresh id on insert when the entity carries 0.
     */
    @PrimaryKey(autoGenerate = true)
    public final int id;

    @ColumnInfo(name = "package_name")
    public String packageName;

    @ColumnInfo(name = "start_timestamp")
    public long startTimestamp;

    /**
     * Boxed Long so the end column can hold null, unlike the primitive start timestamp.
     */
    @ColumnInfo(name = "end_timestamp")
    public Long endTimestamp;

    public AppSession(int id, long startTimestamp, Long endTimestamp, String packageName) {
        // Only packageName is null-checked; endTimestamp is accepted as null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.id = id;
        this.packageName = packageName;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof AppSession)) return false;

        var o = (AppSession) other;

        if (id != o.id) return false;

        if (!Intrinsics.areEqual(packageName, o.packageName)) return false;

        if (startTimestamp != o.startTimestamp) return false;

        // Intrinsics.areEqual compares the boxed Longs with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(endTimestamp, o.endTimestamp)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(id);
        result = result * 31 + packageName.hashCode();
        result = result * 31 + Long.hashCode(startTimestamp);
        // A null end contributes 0; the fields are folded in declaration order with the usual
        // multiplier of 31.
        result = result * 31 + (endTimestamp == null ? 0 : endTimestamp.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppSession(id=");
        sb.append(id).append(", appPackage=").append(packageName).append(", startTimestamp=")
            .append(startTimestamp).append(", endTimestamp=").append(endTimestamp).append(')');
        return sb.toString();
    }
}
