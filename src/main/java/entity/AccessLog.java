/*
 * One row of the AccessLogs table, unchangeable once built; Room fills it through the single
 * constructor, whose parameter names match the fields.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import model.IndicatorType;

/** One use of the camera, microphone or location by an app, as the indicator saw it. */
@Entity(tableName = "AccessLogs")
public final class AccessLog {
    @PrimaryKey(autoGenerate = true)
    public final int id;

    public final IndicatorType indicator;

    public final long timestamp;

    public final String appName;

    public final String appId;

    public AccessLog(int id, IndicatorType indicator, long timestamp, String appName, String appId) {
        this.id = id;
        this.indicator = indicator;
        this.timestamp = timestamp;
        this.appName = appName;
        this.appId = appId;
    }
}
