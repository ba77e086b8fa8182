/*
 * The SharedPreferences handle lives in the companion object, so every construction reassigns the
 * one shared handle, and markOnboardingDone writes through it. apply saves in the background
 * without blocking.
 */
package com.dalvetec.chamela.privacy_guard.persistence

import android.content.Context
import android.content.SharedPreferences
import prefs.SharedPrefManager

/** Whether onboarding is done, in the same preferences file as the indicator settings. */
class AppPreferences(context: Context) {
    val onboardingKey = "ONBOARDING_COMPLETED"

    init {
        preferences = context.getSharedPreferences(SharedPrefManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun markOnboardingDone() {
        preferences.edit().putBoolean(onboardingKey, true).apply()
    }

    companion object {
        var instance: AppPreferences? = null
        lateinit var preferences: SharedPreferences
    }
}
