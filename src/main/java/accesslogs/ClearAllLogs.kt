package accesslogs

import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase
import components.ComponentFactory

/**
 * Throws ClassCastException unless the factory's database is an AccessLogsDatabase.
 */
suspend fun clearAllLogs(repository: ComponentFactory) {
    (repository.database as AccessLogsDatabase).accessLogsDao().clearAll()
}
