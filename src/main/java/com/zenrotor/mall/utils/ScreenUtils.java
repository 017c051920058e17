/*
 * Looks up the system status_bar_height dimension in pixels, or returns 0 when the platform does
 * not define it.
 */
package com.zenrotor.mall.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
