/*
 * Supplies the three button listeners for the rate dialog, and each one records its outcome in the
 * androidrate_pref_file preferences. Positive starts a store VIEW intent and then turns off the
 * show-dialog flag. Negative turns off the same flag without opening anything, and neutral stores
 * a fresh remind timestamp. The store comes from dialogOptions at click time, so a change to the
 * shared options after construction still takes effect.
 */
package com.vorlonsoft.android.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;

import java.util.Date;
import java.util.Iterator;

public class DefaultDialogManager {
    public final Context context;
    public final DialogOptions dialogOptions;
    /**
     * The positive button opens the listing in the store chosen in settings, then stops the dialog
     * from being shown again.
     */
    public final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent;
            // A null package name gives a VIEW intent with no data Uri instead of a link.
            String packageName = DefaultDialogManager.this.context.getPackageName();
            switch(DefaultDialogManager.this.dialogOptions.storeType) {
                case GOOGLEPLAY:
                    intent = new Intent("android.intent.action.VIEW",
                            packageName != null ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName) : null);
                    // The Play Store app is targeted only when it is installed. Otherwise any
                    // handler for the https link may open it.
                    boolean hasGooglePlay = false;
                    // Flag 0 asks for no extra metadata; the loop reads only each entry's
                    // packageName and stops at the first exact match.
                    Iterator<ApplicationInfo> iterator = DefaultDialogManager.this.context.getPackageManager().getInstalledApplications(0).iterator();

                    while(iterator.hasNext()) {
                        ApplicationInfo packageInfo = iterator.next();
                        if (packageInfo.packageName.equals("com.android.vending")) {
                            hasGooglePlay = true;
                            break;
                        }
                    }

                    if (hasGooglePlay) {
                        // Pinning the package sends the intent to the store app, so a browser does
                        // not take the https link.
                        intent.setPackage("com.android.vending");
                    }
                    break;
                case AMAZON:
                    // The AMAZON and SAMSUNG cases use app-specific URI schemes with no web
                    // fallback; if nothing handles the scheme, startActivity throws and the catch
                    // below only logs it.
                    intent = new Intent("android.intent.action.VIEW",
                            packageName != null ? Uri.parse("amzn://apps/android?p=" + packageName) : null);
                    break;
                case SAMSUNG:
                    intent = new Intent("android.intent.action.VIEW",
                            packageName != null ? Uri.parse("samsungapps://ProductDetail/" + packageName) : null);
                    break;
                // Any other store value falls back to the Play Store web link, with no package
                // restriction.
                default:
                    intent = new Intent("android.intent.action.VIEW",
                            packageName != null ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName) : null);
            }

            // If no app can open the link, the failure is only logged. The dialog is still turned
            // off below.
            try {
                DefaultDialogManager.this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("ANDROIDRATE", "Failed to rate app, no activity found for " + intent, e);
            }

            // Rating and declining both write false to the same flag, so either choice ends future
            // prompts.
            SharedPreferences.Editor editor = DefaultDialogManager.this.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putBoolean("androidrate_is_agree_show_dialog", false);
            editor.apply();
        }
    };
    /**
     * Declining only touches preferences; apply() updates the in-memory values at once and writes
     * to disk in the background.
     */
    public final DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = DefaultDialogManager.this.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putBoolean("androidrate_is_agree_show_dialog", false);
            editor.apply();
        }
    };
    /**
     * Remind-later stores the current time under the remind key, so the waiting period starts
     * again from now.
     */
    public final DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = DefaultDialogManager.this.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
            editor.remove("androidrate_remind_interval");
            // The value is epoch milliseconds from Date.getTime, the same unit AppRate.isOverDate
            // subtracts from the current time.
            editor.putLong("androidrate_remind_interval", (new Date()).getTime());
            editor.apply();
        }
    };

    /**
     * The context serves getPackageName, startActivity and the preferences file, and it is kept as
     * passed.
     */
    public DefaultDialogManager(Context context, DialogOptions settings) {
        this.context = context;
        this.dialogOptions = settings;
    }

    /**
     * The default type for AppRate.dialogManagerFactory; it declares no members of its own.
     */
    public static class Factory implements DialogManager.Factory {
    }
}
