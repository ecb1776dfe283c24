package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad SDK's toast helper, which can't be had: one short toast at a time, a new
 * one cancelling the last.
 */
public final class ToastUtils {
    private static Toast lastToast;

    public static void showSingleToast(Context context, String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        lastToast.show();
    }
}
