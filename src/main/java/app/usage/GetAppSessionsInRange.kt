package app.usage

import db.AppSession
import repo.UsageRepository
import util.isToday

fun getAppSessionsInRange(repository: UsageRepository, startTime: Long, endTime: Long, callback: (HashMap<String,
        MutableList<AppSession>>?) -> Unit) {
    var sessions = repository.appSessionDao.getSessionsInRange(startTime, endTime)

    // Filter incomplete app sessions if it's not today
    if (!isToday(startTime, System.currentTimeMillis()))
        sessions = sessions.filter { it.endTimestamp != null }

    // Group sessions by app package name
    val groupedSessions = HashMap<String, MutableList<AppSession>>()
    // Read once, so every open session in this call gets the same end time.
    val currentTimestamp = System.currentTimeMillis()
    for (session in sessions)
    {
        val packageName = session.packageName
        if(!groupedSessions.containsKey(packageName)) groupedSessions[packageName] = arrayListOf()

        // Set end timestamp to the current timestamp if it hasn't happened yet
        // Temporarily, of course
        if(session.endTimestamp == null) session.endTimestamp = currentTimestamp
        // Sessions still open are kept only when startTime falls on today.
        groupedSessions[packageName]?.add(session)
    }
    callback(groupedSessions)
}
