/*
 * Inserts an Unlock built from unlockTimestamp into the database and logs it; unlockTimestamp must
 * be non-null, or the !! throws.
 */
package app.receiver

import android.content.Context
import android.util.Log
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import db.Unlock

suspend fun UnlockActionsCoroutine(context: Context) {
    AppDatabase.get(context).unlockDao()
        .insert(Unlock(0, unlockTimestamp!!, null))
    Log.d("DW_LOGGING", "[LockUnlockReceiver] Inserted unlock into the database")
}
