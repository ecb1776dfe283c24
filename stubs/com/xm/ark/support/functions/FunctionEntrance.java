package com.xm.ark.support.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the ad SDK's page entrance, which can't be had: opens the user agreement and the
 * privacy policy pages in a browser.
 */
public final class FunctionEntrance {
    public static final String AGREEMENT_URL = "https://example.com/agreement";
    public static final String POLICY_URL = "https://example.com/privacy";

    public static void launchAgreementPage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AGREEMENT_URL)));
    }

    public static void launchPolicyPage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)));
    }
}
