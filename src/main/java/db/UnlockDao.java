/*
 * Room access to unlock records, each running from a start to an end that stays null while open.
 * Range reads use the same overlap rule as the session queries. getLatestUnlock gives null on an
 * empty table. closeLastUnlock touches only the row with the newest start, so an older row left
 * open stays open.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UnlockDao {
    @Query("SELECT * FROM Unlocks ORDER BY start_timestamp")
    LiveData<List<Unlock>> getAllLive();

    @Query("SELECT * FROM Unlocks WHERE start_timestamp < :endTime AND (end_timestamp IS NULL OR end_timestamp > :startTime) ORDER BY start_timestamp")
    List<Unlock> getUnlocksInRange(long startTime, long endTime);

    @Query("SELECT * FROM Unlocks ORDER BY start_timestamp DESC LIMIT 1")
    Unlock getLatestUnlock();

    /** Only an open one: the screen also goes off after waking without an unlock. */
    @Query("UPDATE Unlocks SET end_timestamp = :lockTime WHERE end_timestamp IS NULL AND id = (SELECT id FROM Unlocks ORDER BY start_timestamp DESC LIMIT 1)")
    void closeLastUnlock(long lockTime);

    @Insert
    void insert(Unlock unlock);

    @Insert
    void insertAll(List<Unlock> unlocks);
}
