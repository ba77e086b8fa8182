package app.listeners

import androidx.lifecycle.viewModelScope
import app.usage.getAppCategory
import com.dalvetec.chamela.privacy_guard.ui.AppUsageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun AppCategoryLoader(activity: AppUsageActivity) {
    val viewModel = activity.viewModel
    // The `!!` throws here, before any coroutine starts, when the activity has no package name.
    val packageName = activity.packageName!!

    // Runs getAppCategory off the main thread; each result string is handed back through
    // runOnUiThread.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        getAppCategory(viewModel.repository, packageName) { s: String? ->
            activity.runOnUiThread {
                activity.category = s
                activity.supportActionBar?.subtitle = s
            }
        }
    }
}
