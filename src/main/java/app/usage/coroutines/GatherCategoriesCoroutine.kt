/*
 * Fills in a store category for each installed application by fetching its store page when the
 * package has no stored row, or has a stored row whose category is still null. The results go into
 * an insert list and an update list, which are written in two batch calls after the loop. The
 * isGatheringCategories flag is raised before this work and lowered after it.
 */
package app.usage.coroutines

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import app.store.PlayStorePageSource
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import com.dalvetec.chamela.privacy_guard.service.AppUsageGathererService
import db.AppCategory
import util.isGatheringCategories

suspend fun AppUsageGathererService.gatherAppCategories() {

    isGatheringCategories = true


    val start = System.nanoTime()

    /*
        Browse through all the installed applications and fetch their
        play store page
     */

    val applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

    val playStorePageSource = PlayStorePageSource.instance()

    var categoriesToInsert = mutableListOf<AppCategory>()
    var categoriesToUpdate = mutableListOf<AppCategory>()

    for (application in applications) {
        try {
            val packageName = application.packageName

            val appCategory = AppDatabase.get(this).categoryDao().findByPackageName(packageName);

            // For a new package the fetch runs inside the constructor argument, so if it throws,
            // nothing is queued and the catch block handles the package.
            if (appCategory == null) {
                categoriesToInsert.add(
                    AppCategory(
                        packageName,
                        playStorePageSource.fetch(packageName)
                    )
                )
            } else {
                // A stored row that already has a category is skipped, so a known category is
                // never fetched again.
                if (appCategory.category == null) {
                    appCategory.category = playStorePageSource.fetch(packageName)
                    categoriesToUpdate.add(
                        appCategory
                    )
                }
            }

        } catch (e: Exception) {
            // Any exception from the lookup or the fetch ends up here. Only a non-system app with
            // no stored row gets a row with a null category, and that null makes the update branch
            // retry the fetch on a later run. System apps and packages that already have a row are
            // left unchanged.
            if (application.flags and ApplicationInfo.FLAG_SYSTEM == 0) {

                val appCategory =
                    AppDatabase.get(this).categoryDao().findByPackageName(application.packageName);

                if (appCategory == null) {
                    categoriesToInsert.add(
                        AppCategory(
                            application.packageName,
                            null
                        )
                    )

                    Log.d(
                        "DW_LOGGING",
                        "[AppUsageGathererService] No play store page available for app ${application.packageName}"
                    )
                }
            }
        }

    }

    if (categoriesToInsert.size > 0) {
        AppDatabase.get(this)
            .categoryDao()
            .insertAll(
                categoriesToInsert
            );

        Log.d(
            "DW_LOGGING",
            "[AppUsageGathererService] Gathered ${categoriesToInsert.size} new categories"
        );
    }

    if (categoriesToUpdate.size > 0) {
        AppDatabase.get(this)
            .categoryDao()
            .updateAll(
                categoriesToUpdate
            );

        Log.d(
            "DW_LOGGING",
            "[AppUsageGathererService] Updated ${categoriesToUpdate.size} new categories"
        );
    }


    val end = System.nanoTime()

    // Integer division truncates to whole seconds, so 2,900,000,000 ns is logged as 2.
    Log.d(
        "DW_LOGGING",
        "[AppUsageGathererService] Category gathering elapsed time "
                + (end - start) / 1000000000 + " seconds"
    );

    isGatheringCategories = false


}
