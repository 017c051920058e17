// Stand-in for MobSDK (not served): logs what it is asked.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context) {
        Log.i("MobSDK", "init");
    }

    public static void submitPolicyGrantResult(boolean granted) {
        Log.i("MobSDK", "submitPolicyGrantResult " + granted);
    }
}
