/*
 * Room queries over app sessions, where each row has a package, a start and an end, and a null end
 * means the session is still open. The range queries keep any session that overlaps the range: it
 * must start before endTime and either be open or end after startTime. So a 9:00 to 10:00 session
 * matches a 9:30 to 11:00 range but not a range starting at 10:00.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AppSessionDao {
    @Query("SELECT * FROM AppSessions ORDER BY start_timestamp")
    LiveData<List<AppSession>> getAllLive();

    /**
     * Returns only open sessions, those whose end is still null, oldest first.
     */
    @Query("SELECT * FROM AppSessions WHERE end_timestamp IS NULL ORDER BY start_timestamp")
    List<AppSession> getAll();

    @Query("SELECT * FROM AppSessions WHERE start_timestamp < :endTime AND (end_timestamp IS NULL OR end_timestamp > :startTime) ORDER BY start_timestamp")
    List<AppSession> getSessionsInRange(long startTime, long endTime);

    @Query("SELECT * FROM AppSessions WHERE package_name = :packageName AND start_timestamp < :endTime AND (end_timestamp IS NULL OR end_timestamp > :startTime) ORDER BY start_timestamp")
    List<AppSession> getSessionsForPackage(String packageName, long startTime, long endTime);

    /**
     * Room returns null when the table has no rows.
     */
    @Query("SELECT * FROM AppSessions ORDER BY start_timestamp DESC LIMIT 1")
    AppSession getLatest();

    @Insert
    void insertAll(List<AppSession> sessions);

    @Update
    void updateAll(List<AppSession> sessions);
}
