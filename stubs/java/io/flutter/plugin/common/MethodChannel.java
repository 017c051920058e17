// Stand-in for Flutter's MethodChannel (no Flutter engine here): logs each call.
package io.flutter.plugin.common;

import android.util.Log;

public class MethodChannel {

    private final String name;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        Log.i("MethodChannel", name + " " + method + " " + arguments);
    }
}
