/*
 * Exposes usage data to the UI. The init block opens the app database and wraps its three DAOs in
 * a UsageRepository. It then republishes that repository's LiveData streams. getUnlocks runs a
 * ranged query on the IO dispatcher.
 */
package app.usage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import db.AppCategory
import db.AppSession
import db.Unlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repo.UsageRepository
import util.isToday

class UsageViewModel(application: Application) : AndroidViewModel(application) {
    val repository: UsageRepository
    val unlocks: LiveData<List<Unlock>>
    val appCategories: LiveData<List<AppCategory>>
    val appSessions: LiveData<List<AppSession>>

    init {
        val database = AppDatabase.get(application)
        repository = UsageRepository(database.appSessionDao(), database.unlockDao(), database.categoryDao())
        unlocks = repository.unlockLiveData
        appCategories = repository.categoryLiveData
        appSessions = repository.sessionLiveData
    }

    fun getUnlocks(startTime: Long, endTime: Long, callback: (List<Unlock>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            var unlocks = repository.unlockDao.getUnlocksInRange(startTime, endTime)
            val isToday = isToday(startTime, System.currentTimeMillis())
            // For any day but today, unlocks with no end timestamp are dropped; the callback then
            // runs on the IO thread, not the main thread.
            if (!isToday) unlocks = unlocks.filter { it.endTimestamp != null }
            callback(unlocks)
        }
    }
}
