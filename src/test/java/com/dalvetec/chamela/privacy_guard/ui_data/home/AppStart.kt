/*
 * Runs the launch flow as a chain of intents: each pass turns the current intent's component into
 * an Activity class, builds it with Robolectric, draws its decor view into a bitmap file, prints
 * its texts, and then takes the next intent that activity started. The loop stops when no further
 * screen was started or after four passes, so a flow that keeps opening screens still ends.
 * printTexts walks the visible view tree depth-first and serves both the window and every dialog
 * still showing.
 */
package com.dalvetec.chamela.privacy_guard.ui_data.home

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalvetec.chamela.privacy_guard.onBoardingScreen.OnBoardingMainScreen
import com.dalvetec.chamela.privacy_guard_pro.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not part of the test suite: run it with -Dtest=AppStart). Starts the
 * app from the manifest's launcher intent and follows the screens it opens, finishing onboarding as
 * a user would; for each screen it saves a screenshot of the window under target/screenshots and
 * prints the texts on screen, then those of any dialog that is showing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        // Checking step < 5 allows at most four screens, numbered 1 to 4 in the file names.
        while (intent != null && step < 5) {
            // asSubclass throws if the component named by the intent is not an Activity.
            val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Runs posted main-thread work, such as dialogs opened from a post, before the
            // capture.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val file = File("target/screenshots/$step-${screen.simpleName}.png")
            file.parentFile.mkdirs()
            // The bitmap takes the decor view's laid-out size, which follows the w360dp-h760dp
            // qualifiers.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Drawing yields real pixels here because the class runs in native graphics mode.
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== ${screen.simpleName} (screenshot: $file)")
            printTexts(root)
            // Only dialogs still showing are printed, and each is dismissed so it does not cover
            // the next step.
            for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
                println("-- dialog")
                printTexts(dialog.window!!.decorView)
                dialog.dismiss()
            }
            // Onboarding is completed by pressing its start button and accepting the dialog that
            // follows with the positive button.
            if (activity is OnBoardingMainScreen) {
                activity.findViewById<Button>(R.id.onboarding_start)!!.performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // the next screen of this app (the notification permission request is left unanswered)
            do intent = shadowOf(activity).nextStartedActivity while (intent != null && intent.component == null)
            step++
        }
    }

    private fun printTexts(view: View) {
        // A view that is not shown, and with it its whole subtree, is left out.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // Checkable views such as switches also print their on or off state.
            println(if (view is CompoundButton) "${view.text} [${if (view.isChecked) "on" else "off"}]" else view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
