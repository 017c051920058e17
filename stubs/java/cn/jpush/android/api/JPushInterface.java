// Stand-in for JPush (not served): logs what it is asked.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
        Log.i("JPush", "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i("JPush", "init");
    }
}
