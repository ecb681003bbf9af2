/*
 * Launches the Google Help screen with an attached feedback report, built from a FeedbackData that
 * holds an account and an optional screenshot. captureScreenshot and accountFor produce the two
 * parts a FeedbackData needs. showFeedback copies them into GoogleHelp and FeedbackOptions
 * objects, adds four overflow menu entries, and launches the help intent. It launches through a
 * GoogleHelpLauncher that is created on first use and then kept. The class also serves as Google
 * API client connection callbacks, where a failed connection is reported with a log line and a
 * long toast.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.feedback.ErrorReport;
import com.google.android.gms.feedback.FeedbackOptions;
import com.google.android.gms.feedback.ThemeSettings;
import com.google.android.gms.googlehelp.GoogleHelp;
import com.google.android.gms.googlehelp.GoogleHelpLauncher;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;

import java.io.File;

public final class FeedbackHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Application context taken in the constructor; used for the report's cache directory and the
     * failure toast.
     */
    private final Context appContext;
    /**
     * Created lazily by getHelpClient from the first activity passed in, and reused for every
     * later call.
     */
    private GoogleHelpLauncher helpLauncher;
    private static final String TAG = FeedbackHelper.class.getSimpleName();

    @Override
    public final void onConnectionSuspended(int i) {
    }

    public FeedbackHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void showFeedback(Activity activity, FeedbackData feedbackData) {
        GoogleHelp googleHelp = GoogleHelp.newInstance("android_default");
        // The account must not be null, since its name is read further down; accountFor never
        // returns null.
        googleHelp.googleAccount = feedbackData.account;
        googleHelp.fallbackSupportUri = Uri.parse("https://support.google.com/mymaps");
        ThemeSettings themeSettings = new ThemeSettings();
        themeSettings.theme = 1;
        googleHelp.themeSettings = themeSettings;
        FeedbackOptions.Builder optionsBuilder = new FeedbackOptions.Builder();
        // A null screenshot leaves the builder's default in place, so the report goes out without
        // one.
        if (feedbackData.screenshot != null) {
            optionsBuilder.screenshot = feedbackData.screenshot;
        }
        optionsBuilder.accountName = feedbackData.account.name;
        // The options are filled field by field from the builder; fields the builder does not
        // supply are set to null, false or zero here.
        FeedbackOptions feedbackOptions = new FeedbackOptions(new ApplicationErrorReport());
        feedbackOptions.screenshot = optionsBuilder.screenshot;
        feedbackOptions.f = null;
        feedbackOptions.accountName = optionsBuilder.accountName;
        feedbackOptions.description = null;
        feedbackOptions.category = optionsBuilder.category;
        feedbackOptions.e = null;
        feedbackOptions.tag = optionsBuilder.tag;
        feedbackOptions.i = false;
        feedbackOptions.j = null;
        feedbackOptions.k = null;
        feedbackOptions.l = false;
        feedbackOptions.includeLogs = optionsBuilder.includeLogs;
        feedbackOptions.o = false;
        feedbackOptions.p = 0L;
        File cacheDir = this.appContext.getCacheDir();
        googleHelp.feedbackReport = new ErrorReport(feedbackOptions, cacheDir);
        googleHelp.feedbackReport.X = "GoogleHelp";
        // Overflow entries 0 to 3: help center, send feedback and terms each open a URL from a
        // string resource through a view intent, and the last opens LicenseMenuActivity inside the
        // app.
        googleHelp.addAdditionalOverflowMenuItem(0, activity.getString(R.string.navigation_help_center), new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.url_my_maps_help))));
        googleHelp.addAdditionalOverflowMenuItem(1, activity.getString(R.string.send_feedback), new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.google_maps_send_feedback))));
        googleHelp.addAdditionalOverflowMenuItem(2, activity.getString(R.string.navigation_terms_of_service), new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.url_google_terms))));
        googleHelp.addAdditionalOverflowMenuItem(3, activity.getString(R.string.navigation_open_source_licenses), new Intent(activity, LicenseMenuActivity.class));
        // The intent goes through the cached launcher, which stays the one built from the first
        // activity even when a later call passes another activity.
        getHelpClient(activity).launch(googleHelp.buildHelpIntent());
    }

    public final GoogleHelpLauncher getHelpClient(Activity activity) {
        if (this.helpLauncher == null) {
            this.helpLauncher = new GoogleHelpLauncher(activity);
        }
        return this.helpLauncher;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection only informs the user; nothing is retried here.
        Log.w(TAG, "Connection to Google API Client failed.");
        Toast.makeText(this.appContext, R.string.fix_google_play_services_generic, Toast.LENGTH_LONG).show();
    }

    /**
     * Example: a null name gives the placeholder account anonymous of type com.example; any other
     * name, even an empty one, becomes a com.google account with that name.
     */
    public static Account accountFor(String str) {
        return str == null ? new Account("anonymous", "com.example") : new Account(str, "com.google");
    }

    public static Bitmap captureScreenshot(Activity activity) {
        try {
            // Draws the window's root view into a bitmap of the same size.
            View rootView = activity.getWindow().getDecorView().getRootView();
            // ARGB_8888 takes four bytes per pixel; a view not yet laid out has width or height 0,
            // which makes createBitmap throw and ends in the null return below.
            Bitmap createBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(createBitmap));
            return createBitmap;
        } catch (Exception e) {
            Log.w(TAG, "Get screenshot failed!", e);
            return null;
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        throw null;
    }
}
