package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "Unlocks")
public final class Unlock {
    @PrimaryKey(autoGenerate = true)
    public final int id;

    @ColumnInfo(name = "start_timestamp")
    public long startTimestamp;

    /**
     * Boxed so the end timestamp can be stored as null.
     */
    @ColumnInfo(name = "end_timestamp")
    public Long endTimestamp;

    /**
     * No parameter is null-checked; only endTimestamp can take null.
     */
    public Unlock(int id, long startTimestamp, Long endTimestamp) {
        this.id = id;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Unlock)) return false;

        var o = (Unlock) other;

        if (id != o.id) return false;

        if (startTimestamp != o.startTimestamp) return false;

        // Two null end timestamps count as equal here.
        if (!Intrinsics.areEqual(endTimestamp, o.endTimestamp)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(id);
        result = result * 31 + Long.hashCode(startTimestamp);
        // Example: id 0, start 0 and end null give 0, then 0*31+0, then 0*31+0, so the hash is 0.
        result = result * 31 + (endTimestamp == null ? 0 : endTimestamp.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Unlock(id=");
        sb.append(id).append(", startTimestamp=").append(startTimestamp).append(", endTimestamp=")
                .append(endTimestamp).append(')');
        return sb.toString();
    }
}
