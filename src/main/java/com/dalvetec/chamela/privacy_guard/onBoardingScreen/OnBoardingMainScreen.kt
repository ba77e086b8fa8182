/*
 * Shows the onboarding layout. Pressing its start button opens a dialog that cannot be cancelled,
 * so only its OK button closes it.
 */
package com.dalvetec.chamela.privacy_guard.onBoardingScreen

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.customization.DialogClickListener
import com.dalvetec.chamela.privacy_guard_pro.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * First-launch introduction; its closing dialog finishes onboarding through DialogClickListener.
 */
class OnBoardingMainScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // The !! throws if the layout has no onboarding_start button; DialogClickListener receives
        // this activity and code 3.
        findViewById<Button>(R.id.onboarding_start)!!.setOnClickListener {
            MaterialAlertDialogBuilder(this).setTitle(R.string.onboarding_done_title)
                .setMessage(R.string.onboarding_done_message)
                .setPositiveButton(R.string.ok, DialogClickListener(this, 3)).setCancelable(false).show()
        }
    }
}
