package app.listeners

import androidx.constraintlayout.motion.widget.a_2
import androidx.lifecycle.viewModelScope
import app.usage.GetAppCategory
import com.dalvetec.chamela.privacy_guard.ui.AppUsageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun AppCategoryLoader(activity: AppUsageActivity) {
    val viewModel = activity.viewModel
    // The `!!` throws here, before any coroutine starts, when the activity has no category.
    val category = activity.category!!

    // Runs GetAppCategory off the main thread; each result string is handed back through
    // runOnUiThread.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        GetAppCategory({ s: String ->
            activity.runOnUiThread(a_2(8, activity, s))
        }, viewModel, category)
    }
}
