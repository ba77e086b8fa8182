/*
 * Passes a package's sessions in the time range to the callback, first setting the current time as
 * the end of any session still open.
 */
package app.usage

import db.AppSession
import repo.UsageRepository

fun getAppSessionsForPackage(repository: UsageRepository, packageName: String, startTime: Long, endTime: Long, callback: (List<AppSession>?) -> Unit) {
    val sessions = repository.appSessionDao.getSessionsForPackage(packageName, startTime, endTime).toMutableList()
    for (session in sessions) if(session.endTimestamp == null) session.endTimestamp = System.currentTimeMillis()
    callback(sessions)
}
