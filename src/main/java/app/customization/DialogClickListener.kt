/*
 * Runs one of four actions when a dialog button is pressed; the actionType given at construction
 * picks the action, and the dialog and button index are ignored. Types 0 to 2 cast the activity to
 * HomeActivity. Any other value casts it to OnBoardingMainScreen, so a mismatched activity and
 * type throws ClassCastException.
 */
package app.customization

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dalvetec.chamela.privacy_guard.onBoardingScreen.OnBoardingMainScreen
import com.dalvetec.chamela.privacy_guard.persistence.AppPreferences
import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity
import com.dalvetec.chamela.privacy_guard_pro.R

/**
 * Dialog button listener that runs the action selected by [actionType].
 */
class DialogClickListener(private val activity: AppCompatActivity, private val actionType: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (actionType) {
            0 // open accessibility settings
            -> {
                (activity as HomeActivity).startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }
            // The permission is requested only while it is not granted. The result returns to the
            // activity's onRequestPermissionsResult with request code 0.
            1 // request fine location permission
            -> if (ContextCompat.checkSelfPermission(
                    activity as HomeActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                activity.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    0
                )
            }
            2 // go back
            -> (activity as HomeActivity).onBackPressed()
            else // Exit onboarding screens
            -> {
                // Calling finish first does not tear the activity down at once, so the later calls
                // on it still work.
                val onboardingActivity = activity as OnBoardingMainScreen
                onboardingActivity.finish()
                // Creates the shared preferences instance on first use, with this activity as
                // context.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(onboardingActivity)
                }
                val appPreference = AppPreferences.instance as AppPreferences
                appPreference.markOnboardingDone()

                val newIntent = Intent(onboardingActivity.applicationContext, HomeActivity::class.java)
                // CLEAR_TOP removes any activities stacked above an existing HomeActivity in its
                // task.
                newIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                onboardingActivity.startActivity(newIntent)
                // Sets the slide animation for the launch started just above.
                onboardingActivity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }
}
