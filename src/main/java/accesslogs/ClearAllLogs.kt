package accesslogs

import androidx.lifecycle.viewModelScope
import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase
import components.ComponentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Throws ClassCastException unless the factory's database is an AccessLogsDatabase.
 */
suspend fun clearAllLogs(repository: ComponentFactory) {
    (repository.database as AccessLogsDatabase).accessLogsDao().clearAll()
}

/** Runs [clearAllLogs] in the view model's scope, off the main thread; Java can call this. */
fun launchClearAllLogs(viewModel: AccessLogsViewModel) =
    viewModel.viewModelScope.launch(Dispatchers.IO) { clearAllLogs(viewModel.repository) }
