// Stand-in for the Play Store page source, which reads an app's category from its store page: the
// store's pages cannot be reached here, so every fetch fails as it does for an app with no store
// page, and the caller's catch path decides.
package app.store

import java.io.IOException

class PlayStorePageSource private constructor() {

    fun fetch(packageName: String): String = throw IOException("No Play Store page available for $packageName")

    companion object {
        private val instance = PlayStorePageSource()

        fun instance(): PlayStorePageSource = instance
    }
}
