/*
 * Reads and writes app flags in the private bqj_sp preferences file: the login state, the member
 * id, whether to ask about privacy, and the firstEnter value that is sent with the splash advert
 * request.
 */
package com.zenrotor.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BQJSPUtils {

    private static final String FILE_NAME = "bqj_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // Logged in means a non-empty token; a token that is missing and one that is empty both
        // count as logged out.
        return !TextUtils.isEmpty(sp(context).getString("token", null));
    }

    public static String getMemberId(Context context) {
        return sp(context).getString("memberId", null);
    }

    public static boolean getShowPrivacyDialog(Context context) {
        // Defaults to true, so a fresh install shows the privacy dialog.
        return sp(context).getBoolean("showPrivacyDialog", true);
    }

    public static void setShowPrivacyDialog(Context context, boolean show) {
        // apply writes to disk asynchronously, but the new value can be read back at once.
        sp(context).edit().putBoolean("showPrivacyDialog", show).apply();
    }

    public static int getFirstEnter(Context context) {
        return sp(context).getInt("firstEnter", 0);
    }

    public static void setFirstEnter(Context context, int firstEnter) {
        sp(context).edit().putInt("firstEnter", firstEnter).apply();
    }
}
