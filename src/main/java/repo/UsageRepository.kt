/*
 * Exposes Room LiveData of all unlocks, categories and app sessions. Each is created once, when
 * the repository is built, and observers receive the current rows and further updates as the
 * tables change.
 */
package repo

import androidx.lifecycle.LiveData
import db.AppCategory
import db.AppSession
import db.AppSessionDao
import db.CategoryDao
import db.Unlock
import db.UnlockDao

class UsageRepository(val appSessionDao: AppSessionDao, val unlockDao: UnlockDao, val categoryDao: CategoryDao) {
    val unlockLiveData: LiveData<List<Unlock>> = unlockDao.getAllLive()
    val categoryLiveData: LiveData<List<AppCategory>> = categoryDao.getAllLive()
    val sessionLiveData: LiveData<List<AppSession>> = appSessionDao.getAllLive()
}
