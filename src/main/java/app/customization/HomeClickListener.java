/*
 * Click handler shared by several views of the home activity; the integer passed at construction
 * picks what a click does. Codes 0 to 3 leave the app for an email composer, a store listing, a
 * developer page or a video search. Codes 4 and 5 call openCustomizationScreen, 6 and 8 open the
 * access log activity, and 7 opens MainActivity. Any other code shares a text message through a
 * chooser. The same activity serves as the Context for every Intent.
 */
package app.customization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dalvetec.chamela.privacy_guard.ui.MainActivity;
import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;
import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity;

import kotlin.jvm.internal.Intrinsics;

public final  class HomeClickListener implements View.OnClickListener {
    /**
     * Action code fixed at construction; values outside 0 to 8 fall to the share branch.
     */
    public final int $agentId;
    public final  HomeActivity this$0;


    public HomeClickListener( HomeActivity homeActivity,int i) {
        this.$agentId = i;
        this.this$0 = homeActivity;
    }

    // $agentId selects the action of the clicked view.
    @Override
    public final void onClick( View view) {
        switch ($agentId){
            case 0:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");

                // The SENDTO mailto selector limits the chooser to apps that handle email, while
                // the SEND intent carries the recipient array and the subject.
                Intent selector = new Intent(Intent.ACTION_SENDTO);
                selector.setData(Uri.parse("mailto:"));
                String[] recipients = new String[]{"support@example.com"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding the Privacy Guard Pro");
                emailIntent.setSelector(selector);
                final HomeActivity homeActivity = this.this$0;
                // The chooser starts only when an email app can take the mail. Otherwise the click
                // does nothing.
                if (emailIntent.resolveActivity(homeActivity.getPackageManager()) != null) {
                    homeActivity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                }

                break;
            // Case 1 views the store listing through a market: URI.
            case 1:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");

                (this.this$0).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        "market://details?id=com.example.privacy_guard_pro")));

                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final Context context = this.this$0;
                // A missing browser or any other start failure is swallowed, so the click then has
                // no visible effect.
                try {
                    context.startActivity(new Intent(
                            "android.intent.action.VIEW", Uri.parse(
                            "https://play.google.com/store/apps/developer?id=Example+Developer")));
                } catch (Exception unused) {
                }

                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final Context context1 = this.this$0;
                // Build.MODEL goes into the search text: a model reported as X1 yields "How to
                // enable Accessibility for the app on X1".
                final String str =Build.MODEL;

                Intent intent = new Intent("android.intent.action.SEARCH");
                try {
                    // setPackage restricts the SEARCH intent to the YouTube app; if that app is
                    // absent, startActivity throws and the catch below ignores it.
                    intent.setPackage("com.google.android.youtube");
                    intent.putExtra("query", "How to enable Accessibility for the app on " + str);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context1.startActivity(intent);
                } catch (Exception unused2) {
                }
               break;

            case 4:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");

                 // Codes 4 and 5 both delegate to the activity's openCustomizationScreen.
                 this.this$0.openCustomizationScreen();

                return;

            case 5:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");

                this.this$0.openCustomizationScreen();

             return;
            case 6:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final Activity  activity = this.this$0;
                // Codes 6 and 8 both start AccessLogsActivity through an explicit in-app intent.
                activity.startActivity(new Intent((Context)activity, AccessLogsActivity.class));

                return;

            case 7:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final Activity activity1 = this.this$0;
                activity1.startActivity(new Intent((Context)activity1, MainActivity.class));

                return;

            case 8:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final Activity activity2= this.this$0;
                activity2.startActivity( new Intent((Context)activity2, AccessLogsActivity.class));

                return;
            default:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                // Any code other than 0 to 8 ends here and shares a plain-text subject and a
                // message with a store link through the system chooser titled Choose.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Privacy Guard");
                intent2.putExtra(Intent.EXTRA_TEXT,
                        "Get notified every time a third-party app uses camera or microphone. Checkout \"Privacy Guard\"." + "\nhttps://play.google.com/store/apps/details?id=com.example.privacy_guard_pro");
                final Context shareContext =this.this$0;
                shareContext.startActivity(Intent.createChooser(intent2, "Choose"));

                break;

        }

    }
}
