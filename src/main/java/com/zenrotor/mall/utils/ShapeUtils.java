/*
 * Gives a view a solid rounded background. The radius is in dp and is scaled by density, so 4 at
 * density 3 gives 12 px; colorRes is a color resource id.
 */
package com.zenrotor.mall.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtils {

    public static void shapeFillet(View view, float radius, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
        drawable.setColor(view.getResources().getColor(colorRes));
        view.setBackground(drawable);
    }
}
