/*
 * Room access to the Categories table, looked up by its package column: LiveData of every row, or
 * a single row or just its category for one package.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM Categories")
    LiveData<List<AppCategory>> getAllLive();

    /**
     * Both lookups give null when no row has that package.
     */
    @Query("SELECT * FROM Categories WHERE package = :packageName")
    AppCategory findByPackageName(String packageName);

    @Query("SELECT category FROM Categories WHERE package = :packageName")
    String getCategory(String packageName);

    @Insert
    void insertAll(List<AppCategory> categories);

    @Update
    void updateAll(List<AppCategory> categories);
}
