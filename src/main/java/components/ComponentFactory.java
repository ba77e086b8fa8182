/*
 * Opens the access logs database through AccessLogsDatabase.get when constructed and keeps it in a
 * field typed as plain RoomDatabase, so holders must cast it back to reach its DAOs.
 */
package components;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase;

/** Hands the access logs database to the access logs view model and the indicator service. */
public final class ComponentFactory {
    public final RoomDatabase database;

    public ComponentFactory(Context context) {
        this.database = AccessLogsDatabase.get(context);
    }
}
