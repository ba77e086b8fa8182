/*
 * Provides one Room database per process over the file access_logs.db. The volatile field and the
 * second null check inside the lock stop two threads from building two instances. Using the
 * application context means no activity is kept alive. Room refuses queries on the main thread
 * unless it is told to allow them, and this builder does not.
 */
package com.dalvetec.chamela.privacy_guard.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import entity.AccessLog;

@Database(entities = {AccessLog.class}, version = 1, exportSchema = false)
public abstract class AccessLogsDatabase extends RoomDatabase {
    private static volatile AccessLogsDatabase instance;

    public abstract AccessLogsDao accessLogsDao();

    public static AccessLogsDatabase get(Context context) {
        if (instance == null) {
            synchronized (AccessLogsDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AccessLogsDatabase.class, "access_logs.db").build();
                }
            }
        }
        return instance;
    }
}
