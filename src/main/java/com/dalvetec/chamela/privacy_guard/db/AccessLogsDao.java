/*
 * Room generates the implementation. getAll lists logs newest first, breaking ties by the newer
 * id, and its LiveData updates whenever the table changes.
 */
package com.dalvetec.chamela.privacy_guard.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.AccessLog;

@Dao
public interface AccessLogsDao {
    @Query("SELECT * FROM AccessLogs ORDER BY timestamp DESC, id DESC")
    LiveData<List<AccessLog>> getAll();

    @Insert
    void insert(AccessLog accessLog);

    @Query("DELETE FROM AccessLogs")
    void clearAll();
}
