/*
 * Uses the same single-instance pattern as the access logs database, over the file usage.db with
 * three tables; Room generates the DAOs behind the abstract methods.
 */
package com.dalvetec.chamela.privacy_guard.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import db.AppCategory;
import db.AppSession;
import db.AppSessionDao;
import db.CategoryDao;
import db.Unlock;
import db.UnlockDao;

/** Usage data: app sessions, unlocks and app categories. */
@Database(entities = {AppSession.class, Unlock.class, AppCategory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract AppSessionDao appSessionDao();

    public abstract UnlockDao unlockDao();

    public abstract CategoryDao categoryDao();

    // Double-checked: the volatile field lets later callers skip the lock, and the check inside
    // the lock stops two racing threads from each building a database. The application context is
    // used so that no activity is held.
    public static AppDatabase get(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "usage.db").build();
                }
            }
        }
        return instance;
    }
}
