/*
 * Opens the privacy policy or terms URL from string resources in whatever app handles ACTION_VIEW.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.app.R;

public final class BrowserUtils {

    public static void showPrivacyPolicy(Context context) {
        open(context, context.getString(R.string.privacy_policy_url));
    }

    public static void showTermsOfService(Context context) {
        open(context, context.getString(R.string.terms_of_service_url));
    }

    private static void open(Context context, String url) {
        // startActivity is called directly, so an ActivityNotFoundException from a device with no
        // viewer reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
