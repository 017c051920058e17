// Stand-in for FlutterBoost (no Flutter engine here): logs each page it opens.
package com.idlefish.flutterboost;

import android.util.Log;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(FlutterBoostRouteOptions options) {
        Log.i("FlutterBoost", "open " + options.pageName() + " " + options.arguments());
    }
}
