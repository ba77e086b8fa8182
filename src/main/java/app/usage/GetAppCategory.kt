/*
 * Passes the category stored for a package straight to the callback, on the caller's thread.
 */
package app.usage

import repo.UsageRepository

fun getAppCategory(repository: UsageRepository, packageName: String, callback: (String?) -> Unit) {
    callback(repository.categoryDao.getCategory(packageName))
}
